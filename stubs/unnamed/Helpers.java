// Stand-in for the ad SDK's entry point and precondition helpers (no ad service here).
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class Helpers {
    /** Nothing to start here: the listener hears at once that initialisation is complete. */
    public static void initializeAds(Context context, AdsInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new AdsInitStatus()));
    }

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }
}
