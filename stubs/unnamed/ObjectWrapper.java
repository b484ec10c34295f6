// Stand-in for the ad SDK's binder plumbing (not served by any registry): a wrapped object passed as a binder.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
    String DESCRIPTOR = "unnamed.ObjectWrapper";

    final class Stub {
        private Stub() {
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy extends RemoteInterfaceProxy implements ObjectWrapper {
        Proxy(IBinder remote) {
            super(remote, DESCRIPTOR);
        }
    }
}
