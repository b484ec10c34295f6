// Stand-in for the ad SDK's app-open display configuration parcel (no ad service here).
package com.google.android.gms.internal.ads;

public class zzzd {
    public final int orientation;

    public zzzd(int orientation) {
        this.orientation = orientation;
    }
}
