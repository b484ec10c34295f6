// Stand-in for the ad SDK's ad event listener (no ad service here).
package unnamed;

/**
 * Has only the load callbacks, whereas the SDK's AdListener also has open, close, click and
 * impression callbacks.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
