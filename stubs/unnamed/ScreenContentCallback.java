// Stand-in for the ad SDK's full-screen content callback (no ad service here).
package unnamed;

public abstract class ScreenContentCallback {
    public void onDismissed() {
    }

    public void onFailedToShow(ShowError error) {
    }

    public void onShown() {
    }
}
