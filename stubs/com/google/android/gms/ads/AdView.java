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
import unnamed.e40;
import unnamed.mh0;

public class AdView extends FrameLayout {
    public final mh0 b = new mh0();
    public String adUnitId;
    public e40 adSize;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(e40 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequestData request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No fill."));
            }
        });
    }
}
