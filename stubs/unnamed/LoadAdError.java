// Stand-in for the ad SDK's native and banner load error (no ad service here).
package unnamed;

public class LoadAdError extends LoadError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
