// Stand-in for the ad SDK's banner internals (no ad service here): holds the remote ad, if any.
package unnamed;

public class BannerAdManager {
    public RemoteBannerAd remoteAd;
}
