// Stand-in for the ad SDK's logging helpers (no ad service here).
package unnamed;

import android.util.Log;

public final class AdsUtil {
    public static void logWarning(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
