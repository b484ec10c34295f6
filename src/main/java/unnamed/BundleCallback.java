/*
 * Receiver action holding one Bundle that, when applied, passes it to the receiver's onBundle; a
 * RemoteException propagates to the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class BundleCallback implements ReceiverAction {
    public final Bundle bundle;

    public BundleCallback(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void apply(final BundleReceiver receiver) throws RemoteException {
        receiver.onBundle(this.bundle);
    }
}
