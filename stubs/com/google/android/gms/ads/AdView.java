// Stand-in for the ad SDK's banner view (no ad service here): an empty view whose load answers
// "no fill" through its listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import unnamed.AdListener;
import unnamed.AdRequestData;
import unnamed.LoadAdError;
import unnamed.AdSize;
import unnamed.BannerAdManager;

public class AdView extends FrameLayout {
    public final BannerAdManager adManager = new BannerAdManager();
    public String adUnitId;
    public AdSize adSize;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Skips the SDK's IllegalStateException when the ad size or unit id is unset, and ignores the
     * request.
     */
    public void loadAd(AdRequestData request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
