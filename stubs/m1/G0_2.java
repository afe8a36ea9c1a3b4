// Stand-in for an ads SDK helper the app builds and drops: does nothing here.
package m1;

import android.content.Context;

public final class G0_2 {
    public G0_2(Context context) {
    }
}
