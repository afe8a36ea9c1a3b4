// Stand-in for the remote-config settings task: applies settings to a config.
package B3;

public final class b_2 implements Runnable {
    private final e config;
    private final j_2 settings;

    public b_2(int kind, e config, j_2 settings) {
        this.config = config;
        this.settings = settings;
    }

    public void run() {
        config.settings = settings;
    }
}
