package views;

import android.view.View;

/**
 * Reads a view's depth for the comparator that orders views by z.
 */
public final class ViewHelper {
    public static float getZ(View view) {
        return view.getZ();
    }
}
