// Stand-in for the ad SDK's ad web view (not served by any registry): its message handlers by path.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class AdWebView {
    public final Map<String, MessageHandler<?>> handlers = new HashMap<>();

    public void addHandler(String path, MessageHandler<?> handler) {
        handlers.put(path, handler);
    }
}
