// Stand-in for the ad SDK's request failure parcel (not served by any registry).
package com.google.android.gms.ads.internal.util;

import android.os.Parcel;
import android.os.Parcelable;

public class zzaq implements Parcelable {
    public final String message;
    public final int errorCode;

    public zzaq(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(message);
        parcel.writeInt(errorCode);
    }

    public static final Creator<zzaq> CREATOR = new Creator<zzaq>() {
        @Override
        public zzaq createFromParcel(Parcel parcel) {
            return new zzaq(parcel.readString(), parcel.readInt());
        }

        @Override
        public zzaq[] newArray(int size) {
            return new zzaq[size];
        }
    };
}
