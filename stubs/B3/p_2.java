// Stand-in for the remote-config component: one config per namespace.
package B3;

import java.util.HashMap;
import java.util.Map;

public final class p_2 {
    private final Map<String, e> m = new HashMap<>();

    public synchronized e b(String namespace) {
        return m.computeIfAbsent(namespace, n -> new e());
    }
}
