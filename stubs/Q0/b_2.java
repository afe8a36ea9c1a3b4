// Stand-in for the immediate executor: runs work on the calling thread.
package Q0;

import java.util.concurrent.Executor;

public final class b_2 implements Executor {
    public void execute(Runnable r) {
        r.run();
    }
}
