// Stand-in for the ad SDK's remote banner ad (no ad service here).
package unnamed;

import android.os.RemoteException;

public class vf0 {
    public boolean destroyed;

    /** Destroys the remote ad. */
    public void d() throws RemoteException {
        destroyed = true;
    }
}
