// Stand-in for the ads SDK's start-up singleton: no ads service here.
package m1;

import android.content.Context;

public final class I0_2 {
    private static final I0_2 I = new I0_2();
    public final Object a = new Object(), e = new Object(), g = new Object();
    /** c: start-up under way; d: start-up done. */
    public boolean c, d;
    public F0_2 f;

    public static I0_2 c() {
        return I;
    }

    /** Creates the service client once. */
    public void a(Context context) {
        if (f == null) f = new F0_2();
    }

    /** Finishes start-up. */
    public void b() {
        synchronized (a) {
            c = false;
            d = true;
        }
    }
}
