// Stand-in for the ad SDK's scored item (not served by any registry); DescendingScoreComparator orders by c.
package com.google.android.gms.internal.ads;

public class zzis {
    /** The score. */
    public final int c;

    public zzis(int c) {
        this.c = c;
    }
}
