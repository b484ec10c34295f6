// Stand-in for the ad SDK's request builder (no ad service here).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    public final List<String> testDevices = new ArrayList<>();
}
