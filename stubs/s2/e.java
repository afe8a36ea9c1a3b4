// Stand-in for the remote-config fetch listener: logs completion.
package s2;

import a2.q_2;
import android.util.Log;

public final class e {
    public e(int kind) {
    }

    public void a(q_2 task) {
        Log.d("RemoteConfig", "Fetch complete");
    }
}
