// Stand-in for the ad SDK's entry point (no ad service here).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Helpers {
    /** Nothing to start here: the listener hears at once that initialisation is complete. */
    public static void initializeAds(Context context, AdsInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new AdsInitStatus()));
    }
}
