// Stand-in for the ad SDK's initialisation listener (no ad service here).
package unnamed;

public interface AdsInitListener {
    void onComplete(AdsInitStatus status);
}
