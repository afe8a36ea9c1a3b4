package views;

import java.lang.reflect.Field;

/**
 * A reflected view field kept once for the comparator that orders views by z.
 */
public final class ViewReflection {
    public static Field cachedField;
}
