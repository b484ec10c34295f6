// Stand-in for the ad SDK's scored item (not served by any registry); DescendingScoreComparator orders by score.
package com.google.android.gms.internal.ads;

public class zzis {
    public final int score;

    public zzis(int score) {
        this.score = score;
    }
}
