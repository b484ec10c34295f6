// Stand-in for the ad SDK's interstitial load callback (no ad service here).
package unnamed;

public abstract class FullScreenAdLoadCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadError error) {
    }
}
