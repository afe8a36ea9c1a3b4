// Stand-in for the Firebase app's component registry.
package A2;

import java.util.HashMap;
import java.util.Map;

public final class g_2 {
    private static final g_2 I = new g_2();
    private final Map<Class<?>, Object> m = new HashMap<>();

    private g_2() {
        m.put(B3.p_2.class, new B3.p_2());
    }

    public static g_2 c() {
        return I;
    }

    public Object b(Class<?> type) {
        return m.get(type);
    }
}
