// Stand-in for the ads SDK's start-up status callback.
package com.google.android.gms.internal.ads;

import m1.I0_2;

public final class Yn {
    public Yn(int kind, I0_2 m) {
    }
}
