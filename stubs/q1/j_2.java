// Stand-in for the ads SDK's logger.
package q1;

import android.util.Log;

public final class j_2 {
    public static void c(String msg) {
        Log.i("Ads", msg);
    }

    /** Logs a failed service call at the given priority. */
    public static void j(int priority) {
        Log.println(priority, "Ads", "Ads service call failed");
    }
}
