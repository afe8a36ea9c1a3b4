// Stand-in for a task: completes when told and tells its listeners.
package a2;

public final class q_2 {
    public final l_2 b = new l_2();
    public volatile boolean done;

    /** Completes the task. */
    public void p() {
        done = true;
        b.d(this);
    }
}
