// Stand-in for the ad SDK's ad placement parcel (no ad service here).
package com.google.android.gms.internal.ads;

public class zzyx {
    /** The placement of an app-open ad. */
    public static zzyx forAppOpenAd() {
        return new zzyx();
    }
}
