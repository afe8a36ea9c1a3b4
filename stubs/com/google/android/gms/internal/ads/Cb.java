// Stand-in for the ads SDK's interstitial: no ads service, showing only counts.
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

public final class Cb {
    public final String adUnitId;
    public int shown;

    private Cb(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial for the ad unit. */
    public static Cb a(Context context, String adUnitId) {
        return new Cb(adUnitId);
    }

    /** Shows it. */
    public void b(Activity activity) {
        shown++;
    }
}
