// Stand-in for the ad SDK's deferred receiver call (not served by any registry).
package unnamed;

import android.os.RemoteException;

public interface ReceiverAction {
    void apply(BundleReceiver receiver) throws RemoteException;
}
