// Stand-in for the ad SDK's interstitial ad (no ad service here). A load always answers "no fill";
// an ad that a test makes itself can be shown and then reports shown and dismissed.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    public final String adUnitId;
    public ScreenContentCallback contentCallback;

    public FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequestData request, FullScreenAdLoadCallback callback) {
        // Fails synchronously, before load returns, unlike the SDK, which answers later; the
        // request is ignored.
        callback.onAdFailedToLoad(new LoadError(3, "No fill."));
    }

    public void setContentCallback(ScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    /** Shows at once and closes at once: shown, then dismissed, on the main looper. */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (contentCallback != null) {
                ScreenContentCallback callback = contentCallback;
                callback.onShown();
                callback.onDismissed();
            }
        });
    }
}
