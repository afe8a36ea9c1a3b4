// Stand-in for Firebase Analytics: one hub per process, no analytics service.
package com.google.firebase.analytics;

import android.content.Context;
import com.google.android.gms.internal.measurement.k0_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics I;
    public final k0_2 a = new k0_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (I == null) I = new FirebaseAnalytics();
        return I;
    }
}
