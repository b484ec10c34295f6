// Stand-in for the ad SDK's message handler registry (not served by any registry).
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The handlers listening under each key. */
public class HandlerRegistry {
    public final Map<String, List<MessageHandler<?>>> handlers = new HashMap<>();

    public void unregister(String key, MessageHandler<?> handler) {
        List<MessageHandler<?>> list = handlers.getOrDefault(key, new ArrayList<>());
        list.remove(handler);
        if (list.isEmpty()) {
            handlers.remove(key);
        }
    }
}
