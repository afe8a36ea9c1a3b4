// Stand-in for the task helper: runs work on an executor.
package A2;

import java.util.concurrent.Executor;

public final class b_2 {
    public static void d(Runnable work, Executor executor) {
        executor.execute(work);
    }
}
