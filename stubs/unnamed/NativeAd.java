// Stand-in for the ad SDK's native ad (no ad service here).
package unnamed;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
