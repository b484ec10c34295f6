// Stand-in for the ad SDK's app-open ad (no ad service here). An ad that a test makes itself can
// be shown and then reports shown and dismissed.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class OpenAd {
    public ScreenContentCallback contentCallback;

    public abstract static class LoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(LoadError error) {
        }
    }

    public void setContentCallback(ScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public void show(Activity activity) {
        ScreenContentCallback callback = contentCallback;
        if (callback != null) {
            callback.onShown();
            new Handler(Looper.getMainLooper()).post(callback::onDismissed);
        }
    }
}
