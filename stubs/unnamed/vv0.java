// Stand-in for the ad SDK's loaded native ad (no ad service here).
package unnamed;

import android.os.RemoteException;

public class vv0 extends NativeAd {
    public final Engine a = new Engine();

    public static class Engine {
        public boolean destroyed;

        /** Destroys the ad. */
        public void n() throws RemoteException {
            destroyed = true;
        }
    }
}
