// Stand-in for a task's listener queue.
package a2;

import java.util.ArrayList;
import java.util.List;

public final class l_2 {
    private final List<n_2> q = new ArrayList<>();

    public synchronized void c(n_2 entry) {
        q.add(entry);
    }

    /** Calls each listener once through its executor. */
    public void d(q_2 task) {
        List<n_2> all;
        synchronized (this) {
            all = new ArrayList<>(q);
            q.clear();
        }
        for (n_2 n : all) n.a.execute(() -> n.b.a(task));
    }
}
