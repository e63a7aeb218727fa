// Stand-in for the Mobile Ads interstitial's internals: e, the loaded ad, stays null.
package c.c.b.b.h.a;

import android.os.RemoteException;

public class ll2 {
    public a e;

    public interface a {
        // is loaded
        boolean n0() throws RemoteException;
    }
}
