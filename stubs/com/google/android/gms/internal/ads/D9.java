// Stand-in for the ads SDK's start-up flags: start on the calling thread.
package com.google.android.gms.internal.ads;

public final class D9 {
    public static final Y8 a = new Y8(false), b = new Y8(false);
}
