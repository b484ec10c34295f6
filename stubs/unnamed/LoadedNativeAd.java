// Stand-in for the ad SDK's loaded native ad (no ad service here).
package unnamed;

import android.os.RemoteException;

public class LoadedNativeAd extends NativeAd {
    public final Engine engine = new Engine();

    public static class Engine {
        public boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }
    }
}
