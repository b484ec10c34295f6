// Stand-in for the ad SDK's binder plumbing (not served by any registry): the length-prefixed field layout and its error log.
package unnamed;

import android.os.BadParcelableException;
import android.os.Parcel;

import java.util.ArrayList;

/**
 * Each field (and the object itself) starts with a header int: low 16 bits the id, high 16 bits
 * the size in bytes; a size of 0xFFFF means the real size follows as an int.
 */
public final class AdsHelper {
    private AdsHelper() {
    }

    public static void logError(String message, Throwable error) {
        AdsUtil.logError(message, error);
    }

    private static int readSize(Parcel parcel, int header) {
        int size = header >>> 16;
        return size == 0xFFFF ? parcel.readInt() : size;
    }

    /** Reads the object's header and returns the position where its fields end. */
    public static int readObjectHeader(Parcel parcel) {
        int size = readSize(parcel, parcel.readInt());
        int start = parcel.dataPosition();
        int end = start + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new BadParcelableException("Size " + size + " runs past the parcel end " + parcel.dataSize());
        }
        return end;
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size != 4) {
            throw new BadParcelableException("Expected 4 bytes for field " + (header & 0xFFFF) + ", got " + size);
        }
        return parcel.readInt() != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        ArrayList<String> value = parcel.createStringArrayList();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void checkConsumed(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Fields stop at " + parcel.dataPosition() + ", not at " + end);
        }
    }
}
