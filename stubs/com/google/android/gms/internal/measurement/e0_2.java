// Stand-in for an analytics log-event call: keeps its name and params.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class e0_2 {
    public final String name;
    public final Bundle params;

    public e0_2(k0_2 hub, String origin, String name, Bundle params, boolean b) {
        this.name = name;
        this.params = params;
    }
}
