// Stand-in for the ads SDK's flag set-up: no flag source here, defaults stand.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class c9 {
    public static final Y8 Vb = new Y8(true);

    public static void a(Context context) {
    }
}
