package content;

import android.content.Context;

/**
 * Reads a colour resource with the context's theme.
 */
public final class ColorUtils {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
