// Stand-in for remote config: no server, fetches complete when told.
package B3;

import a2.q_2;
import java.util.concurrent.Executor;

public final class e {
    public final Executor b = Runnable::run;
    public final R1.e h = new R1.e();
    public volatile j_2 settings;

    /** Starts a fetch. */
    public q_2 a() {
        return new q_2();
    }
}
