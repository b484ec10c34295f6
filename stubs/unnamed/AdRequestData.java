// Stand-in for the ad SDK's built ad request (no ad service here).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class AdRequestData {
    public final List<String> testDevices;

    public AdRequestData(AdRequestBuilder builder) {
        testDevices = new ArrayList<>(builder.testDevices);
    }
}
