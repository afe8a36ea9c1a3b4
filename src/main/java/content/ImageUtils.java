package content;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads a drawable resource with the context's theme.
 */
public final class ImageUtils {
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
