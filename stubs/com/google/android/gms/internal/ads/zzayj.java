// Stand-in for the ad SDK's configuration parcel (not served by any registry); ConfigParcelCreator reads it.
package com.google.android.gms.internal.ads;

import java.util.List;

public class zzayj {
    public final String firstString;
    public final String secondString;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final List<String> firstList;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final List<String> secondList;

    public zzayj(String firstString, String secondString, boolean firstFlag, boolean secondFlag,
                 List<String> firstList, boolean thirdFlag, boolean fourthFlag, List<String> secondList) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstList = firstList;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.secondList = secondList;
    }
}
