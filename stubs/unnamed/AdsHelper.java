// Stand-in for the ad SDK's error log (no ad service here).
package unnamed;

public final class AdsHelper {
    private AdsHelper() {
    }

    public static void logError(String message, Throwable error) {
        AdsUtil.logError(message, error);
    }
}
