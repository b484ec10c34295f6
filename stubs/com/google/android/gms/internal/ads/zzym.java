// Stand-in for the ad SDK's ad error parcel (not served by any registry).
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public class zzym implements Parcelable {
    public final int code;
    public final String message;

    public zzym(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes bare fields, where the SDK's SafeParcelable error parcel writes a header and field
     * ids.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(code);
        parcel.writeString(message);
    }

    public static final Creator<zzym> CREATOR = new Creator<zzym>() {
        @Override
        public zzym createFromParcel(Parcel parcel) {
            return new zzym(parcel.readInt(), parcel.readString());
        }

        @Override
        public zzym[] newArray(int size) {
            return new zzym[size];
        }
    };
}
