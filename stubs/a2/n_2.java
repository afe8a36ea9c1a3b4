// Stand-in for a task completion-listener entry.
package a2;

import java.util.concurrent.Executor;

public final class n_2 {
    public final Executor a;
    public final s2.e b;

    public n_2(Executor a, s2.e b) {
        this.a = a;
        this.b = b;
    }
}
