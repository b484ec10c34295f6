package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzayj;

import java.util.ArrayList;

/**
 * Creator that reads zzayj from a length-prefixed field layout.
 */
public final class ConfigParcelCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    // end marks where this object's fields stop in the parcel.
    int end = AdsHelper.readObjectHeader(parcel);
    String firstString = null;
    String secondString = null;
    ArrayList<String> firstList = null;
    ArrayList<String> secondList = null;
    boolean firstFlag = false;
    boolean secondFlag = false;
    boolean thirdFlag = false;
    boolean fourthFlag = false;
    // Fields may come in any order, and unknown ids are skipped. Missing fields keep their null or
    // false defaults.
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // the field id is held in the low 16 bits of the header
      switch ((char)header)
      {
      case '\005': 
        secondFlag = AdsHelper.readBoolean(parcel, header);
        break;
      case '\006': 
        firstList = AdsHelper.readStringList(parcel, header);
        break;
      case '\007': 
        thirdFlag = AdsHelper.readBoolean(parcel, header);
        break;
      default: 
        AdsHelper.skipField(parcel, header);
        break;
      case '\b': 
        fourthFlag = AdsHelper.readBoolean(parcel, header);
        break;
      case '\t': 
        secondList = AdsHelper.readStringList(parcel, header);
        break;
      case '\004': 
        firstFlag = AdsHelper.readBoolean(parcel, header);
        break;
      case '\003': 
        secondString = AdsHelper.readString(parcel, header);
        break;
      case '\002': 
        firstString = AdsHelper.readString(parcel, header);
      }
    }
    AdsHelper.checkConsumed(parcel, end);
    // Constructor order differs from field id order: 2, 3, 4, 5, 6, 7, 8, 9.
    return new zzayj(firstString, secondString, firstFlag, secondFlag, firstList, thirdFlag, fourthFlag, secondList);
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new zzayj[size];
  }
}
