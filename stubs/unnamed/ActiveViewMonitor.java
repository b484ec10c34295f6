// Stand-in for the ad SDK's active-view monitor (not served by any registry): the web views it tracks.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public class ActiveViewMonitor {
    public final Set<AdWebView> webViews = new LinkedHashSet<>();
    public final ActiveViewHandlers handlers;

    public ActiveViewMonitor(ActiveViewHandlers handlers) {
        this.handlers = handlers;
    }
}
