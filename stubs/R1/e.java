// Stand-in for the realtime-config handler: no server, posts one update to each listener.
package R1;

import B3.c_2;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class e {
    public final Set<c_2> w = new LinkedHashSet<>();

    /** Posts an empty update to each registered listener on the main thread. */
    public synchronized void h() {
        List<c_2> all = new ArrayList<>(w);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (c_2 l : all) l.b(Collections.emptySet());
        });
    }
}
