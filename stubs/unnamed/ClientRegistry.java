// Stand-in for the ad SDK's client registry (no ad service here).
package unnamed;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final ClientFactory clientFactory = new ClientFactory();
}
