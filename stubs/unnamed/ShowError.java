// Stand-in for the ad SDK's error when full-screen content fails to show (no ad service here).
package unnamed;

public class ShowError {
    public final int code;
    public final String message;

    public ShowError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
