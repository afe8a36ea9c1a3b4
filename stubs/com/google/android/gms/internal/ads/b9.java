// Stand-in for the ads SDK's flag store: reads a flag's value.
package com.google.android.gms.internal.ads;

public final class b9 {
    public Object a(Y8 flag) {
        return flag.q();
    }
}
