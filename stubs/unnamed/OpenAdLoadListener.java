// Stand-in for the ad SDK's app-open load listener (no ad service here): passes results on to the
// app's callback.
package unnamed;

public class OpenAdLoadListener {
    public final OpenAd.LoadCallback callback;
    public final String adUnitId;

    public OpenAdLoadListener(OpenAd.LoadCallback callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }

    public void onAdFailedToLoad(LoadError error) {
        callback.onAdFailedToLoad(error);
    }
}
