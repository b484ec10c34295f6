// Stand-in for the ad SDK's reward item parcel (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzawz implements Parcelable {
    public final String type;
    public final int amount;

    public zzawz(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes bare fields, where the SDK's SafeParcelable reward parcel writes a header and field
     * ids.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(type);
        parcel.writeInt(amount);
    }

    public static final Creator<zzawz> CREATOR = new Creator<zzawz>() {
        @Override
        public zzawz createFromParcel(Parcel parcel) {
            return new zzawz(parcel.readString(), parcel.readInt());
        }

        @Override
        public zzawz[] newArray(int size) {
            return new zzawz[size];
        }
    };
}
