// Stand-in for the analytics hub: keeps the events it is given.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

public final class k0_2 {
    public final List<e0_2> events = new ArrayList<>();

    public synchronized void c(e0_2 event) {
        events.add(event);
    }
}
