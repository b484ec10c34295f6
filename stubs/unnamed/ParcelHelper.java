// Stand-in for the ad SDK's binder plumbing (not served by any registry): optional parcelables in a parcel.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Layout: an int presence flag (0 or 1), then the object's own writeToParcel output. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
