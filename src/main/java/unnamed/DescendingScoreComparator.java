package unnamed;

import com.google.android.gms.internal.ads.zzis;

import java.util.Comparator;

public final class DescendingScoreComparator
  implements Comparator
{
  @Override
  public final int compare(Object first, Object second)
  {
    zzis firstItem = (zzis) first;
    // Subtracting first from second puts larger scores first. The ordering holds only while the
    // difference fits in an int.
    return ((zzis) second).score - firstItem.score;
  }
}
