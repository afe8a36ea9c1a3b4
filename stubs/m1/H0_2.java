// Stand-in for the ads SDK's start-up task: finishes start-up.
package m1;

public final class H0_2 implements Runnable {
    private final I0_2 m;

    public H0_2(I0_2 m, int kind) {
        this.m = m;
    }

    public void run() {
        m.b();
    }
}
