/*
 * Rebuilds a zzayj from a safe-parcel. It reads tagged fields until the end offset given in the
 * object header, keeps the values of known field ids and skips the rest. Fields absent from the
 * parcel stay null or false. newArray lets Parcelable machinery allocate typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzayj;

import java.util.ArrayList;

public final class ConfigParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // validateObjectHeader returns the offset just past this object, which bounds the loop below.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    String firstString = null;
    String secondString = null;
    ArrayList<String> firstList = null;
    ArrayList<String> secondList = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    boolean fourthFlag = false;
    while (parcel.dataPosition() < end)
    {
      // Each field starts with an int header carrying its id and size. A repeated id overwrites
      // the earlier value.
      int header = parcel.readInt();
      // the field id is held in the low 16 bits of the header
      switch (SafeParcelReader.getFieldId(header))
      {
      case 5: 
        secondFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 6: 
        firstList = SafeParcelReader.createStringList(parcel, header);
        break;
      case 7: 
        thirdFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      // Unknown ids are skipped using the size in their header, so a parcel carrying extra fields
      // still reads.
      default: 
        SafeParcelReader.skipUnknownField(parcel, header);
        break;
      case 8: 
        fourthFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 9: 
        secondList = SafeParcelReader.createStringList(parcel, header);
        break;
      case 4: 
        firstFlag = SafeParcelReader.readBoolean(parcel, header);
        break;
      case 3: 
        secondString = SafeParcelReader.createString(parcel, header);
        break;
      case 2: 
        firstString = SafeParcelReader.createString(parcel, header);
      }
    }
    // Fails if reading stopped anywhere other than the end offset.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // The arguments follow field ids 2 through 9 in order.
    return new zzayj(firstString, secondString, firstFlag, secondFlag, firstList, thirdFlag, fourthFlag, secondList);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new zzayj[size];
  }
}
