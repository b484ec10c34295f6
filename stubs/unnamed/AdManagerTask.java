// Stand-in for the ad SDK's task that obtains a remote ad manager (no ad service here).
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzyx;

public class AdManagerTask {
    public final ClientFactory factory;
    public final String adUnitId;

    public AdManagerTask(ClientFactory factory, Context context, zzyx placement, String adUnitId, AdapterCreator adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    public Object execute(Context context, boolean remote) {
        return factory.createAdManager();
    }
}
