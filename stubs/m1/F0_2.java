// Stand-in for the ads service client: keeps what it is given.
package m1;

import android.os.RemoteException;
import com.google.android.gms.internal.ads.Yn;
import com.google.android.gms.internal.ads.jc;

public final class F0_2 {
    public Yn listener;
    public jc adapter;

    public void O1(Yn l) throws RemoteException {
        listener = l;
    }

    public void J1(jc a) throws RemoteException {
        adapter = a;
    }
}
