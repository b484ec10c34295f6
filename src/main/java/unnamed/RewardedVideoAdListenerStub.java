package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzawz;

/**
 * Binder-side stub that turns incoming transactions into calls on the listener methods.
 */
public abstract class RewardedVideoAdListenerStub
  extends RemoteInterfaceStub
  implements MediationRewardedVideoAdListener
{
  public RewardedVideoAdListenerStub()
  {
    super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }
  
  /**
   * Returns null for a null binder. Returns the local object directly when the caller is in the
   * same process, and otherwise wraps the binder in a proxy.
   */
  public static MediationRewardedVideoAdListener asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    if (localInterface instanceof MediationRewardedVideoAdListener) {
      return (MediationRewardedVideoAdListener) localInterface;
    }
    return new MediationRewardedVideoAdListenerProxy(binder);
  }
  
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Each case reads the parcel in the order the sender wrote it: the strong binder first, then
    // an int code or a parcelable. Changing that order misreads every later field.
    switch (code) {
    default: 
      // Returning false for an unknown code lets the caller treat the transaction as unhandled,
      // without writing any reply.
      return false;
    case 1: 
      onInitializationSucceeded(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 2: 
      onInitializationFailed(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
      break;
    case 3: 
      onAdLoaded(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 4: 
      onAdOpened(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 5: 
      onVideoStarted(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 6: 
      onAdClosed(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 7: 
      onRewarded(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelHelper.readParcelable(data, zzawz.CREATOR));
      break;
    case 8: 
      onAdLeftApplication(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 9: 
      onAdFailedToLoad(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
      break;
    case 10: 
      onVideoCompleted(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 11: 
      onAdImpression(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 12: 
      // the bundle is read from the parcel but not used
      ParcelHelper.readParcelable(data, Bundle.CREATOR);
    }
    // Every handled code, including 12, writes the no-exception header before returning true.
    reply.writeNoException();
    return true;
  }
}
