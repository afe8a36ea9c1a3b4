// Stand-in for an ads SDK flag: holds its value.
package com.google.android.gms.internal.ads;

public final class Y8 {
    public Object v;

    public Y8(Object v) {
        this.v = v;
    }

    public Object q() {
        return v;
    }
}
