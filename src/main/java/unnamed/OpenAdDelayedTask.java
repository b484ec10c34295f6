/*
 * Runnable that checks three conditions before showing: an activity to show on, no ad already
 * showing, and a loaded ad.
 */
package unnamed;

import vitro.biodatamaker.biodata.AppOpenManager;

/**
 * The retry that AppOpenManager posts 3 s after requesting an ad: shows it if it has arrived by
 * then and the app still has an activity on screen.
 */
public class OpenAdDelayedTask implements Runnable {
    public final AppOpenManager manager;

    public OpenAdDelayedTask(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.currentActivity != null && !AppOpenManager.isShowingAd && manager.isAdAvailable()) {
            // The callback is set before show, so onShown can raise the showing flag and the
            // ending paths can clear it.
            manager.appOpenAd.setContentCallback(new OpenAdContentCallback(manager));
            manager.appOpenAd.show(manager.currentActivity);
        }
    }
}
