// Stand-in for the ad SDK's web view message handler interface (not served by any registry).
package unnamed;

import java.util.Map;

public interface MessageHandler<T> {
    void onMessage(T source, Map<String, String> params);
}
