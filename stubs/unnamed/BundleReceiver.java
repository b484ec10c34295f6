// Stand-in for the ad SDK's bundle receiver interface (not served by any registry).
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface BundleReceiver {
    void onBundle(Bundle bundle) throws RemoteException;
}
