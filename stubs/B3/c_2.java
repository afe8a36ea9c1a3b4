// Stand-in for the remote-config update listener.
package B3;

import java.util.Set;

public interface c_2 {
    void b(Set<String> updatedKeys);
}
