/*
 * Ads SDK start-up callback for the template screen. onComplete ignores the status and changes
 * nothing on the activity.
 */
package unnamed;

import vitro.biodatamaker.biodata.activities.act_ListTemplate;

/**
 * Told when the ad SDK has started for the template screen; the screen needs nothing from it.
 */
public class InitListener implements AdsInitListener {
    public final act_ListTemplate activity;

    public InitListener(act_ListTemplate activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(AdsInitStatus status) {
    }
}
