/*
 * Ad load callbacks that toggle the visibility of the template screen's adContainer.
 */
package unnamed;

import android.view.View;

import vitro.biodatamaker.biodata.activities.act_ListTemplate;

/**
 * Shows the template screen's banner container once a banner loads, and hides it when none does,
 * so no empty space is left.
 */
public class BannerAdListener extends AdListener {
    public final act_ListTemplate activity;

    public BannerAdListener(act_ListTemplate activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // GONE rather than INVISIBLE takes the container out of layout, so it uses no space.
        activity.adContainer.setVisibility(View.GONE);
    }
}
