// Stand-in for the ad SDK's client factory (no ad service here).
package unnamed;

public class ClientFactory {
    public AdManagerBinder createAdManager() {
        return new AdManagerBinder();
    }
}
