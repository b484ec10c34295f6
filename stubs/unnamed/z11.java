// Stand-in for the ad SDK's main-thread handler holder (no ad service here).
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class z11 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
