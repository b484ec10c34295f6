// Stand-in for the ad SDK's remote call wrapper (not served by any registry).
package unnamed;

import android.os.RemoteException;

public interface RemoteCallTarget {
    void invokeRemote() throws RemoteException;
}
