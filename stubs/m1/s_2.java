// Stand-in for the ads SDK's flag holder.
package m1;

import com.google.android.gms.internal.ads.b9;

public final class s_2 {
    public static final s_2 e = new s_2();
    public final b9 c = new b9();
}
