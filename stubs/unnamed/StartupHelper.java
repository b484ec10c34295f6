// Stand-in for the ad SDK's start-up hook (no ad service here): nothing to start.
package unnamed;

import android.content.Context;

public final class StartupHelper {
    public static void init(Context context) {
    }
}
