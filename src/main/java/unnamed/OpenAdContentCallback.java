/*
 * Content callback for app-open ads. It keeps AppOpenManager's static isShowingAd flag in step
 * with what is on screen.
 */
package unnamed;

import vitro.biodatamaker.biodata.AppOpenManager;

/**
 * Follows an app-open ad on screen: while it shows no other is shown, and once it is closed or
 * fails the used ad is dropped and a new one is requested.
 */
public class OpenAdContentCallback extends ScreenContentCallback {
    public final AppOpenManager manager;

    public OpenAdContentCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onShown() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onDismissed() {
        // Both ending paths clear the used ad and the flag before loadAd. The next request then
        // starts with no ad, and the flag cannot stay stuck at true.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void onFailedToShow(ShowError error) {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
