// Stand-in for the ad SDK's holder of the active-view monitor (not served by any registry).
package unnamed;

public class ActiveViewOwner {
    public final ActiveViewMonitor activeViewMonitor;

    public ActiveViewOwner(ActiveViewMonitor activeViewMonitor) {
        this.activeViewMonitor = activeViewMonitor;
    }
}
