// Stand-in for the ad SDK's remote banner ad (no ad service here).
package unnamed;

import android.os.RemoteException;

public class RemoteBannerAd {
    public boolean destroyed;

    public void destroy() throws RemoteException {
        destroyed = true;
    }
}
