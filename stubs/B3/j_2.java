// Stand-in for remote-config settings: a = fetch timeout, b = minimum fetch interval (seconds).
package B3;

public final class j_2 {
    public long a, b;

    public j_2() {
    }

    /** Builder with the defaults. */
    public j_2(int unused) {
        a = 60;
        b = 43200;
    }
}
