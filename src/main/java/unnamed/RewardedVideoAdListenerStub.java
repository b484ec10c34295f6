/*
 * Receiving end of the rewarded-video mediation listener binder interface. Subclasses implement
 * the callbacks, and dispatchTransaction decodes each incoming transaction code into one of them.
 * asInterface turns a binder into the listener, using the local object when one is registered in
 * this process and a proxy otherwise.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawz;

public abstract class RewardedVideoAdListenerStub
  extends RemoteInterfaceStub
  implements MediationRewardedVideoAdListener
{
  public RewardedVideoAdListenerStub()
  {
    super("com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
  }
  
  public static MediationRewardedVideoAdListener asInterface(IBinder binder)
  {
    if (binder == null) {
      return null;
    }
    // queryLocalInterface finds an object only when the binder lives in this process and was
    // registered under this descriptor; otherwise calls go through the proxy.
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
    // Unknown codes return false so the caller treats them as unhandled. Codes 1 to 12 fall
    // through to the reply below and return true.
    switch (code) {
    default: 
      return false;
    case 1: 
      // Every callback's first argument is the ad wrapper, read from a strong binder. Codes 2 and
      // 9 then read one int after it.
      onInitializationSucceeded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 2: 
      onInitializationFailed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
      break;
    case 3: 
      onAdLoaded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 4: 
      onAdOpened(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 5: 
      onVideoStarted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 6: 
      onAdClosed(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 7: 
      // Code 7 also reads a zzawz parcel after the wrapper.
      onRewarded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), ParcelHelper.readParcelable(data, zzawz.CREATOR));
      break;
    case 8: 
      onAdLeftApplication(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 9: 
      onAdFailedToLoad(IObjectWrapper.Stub.asInterface(data.readStrongBinder()), data.readInt());
      break;
    case 10: 
      onVideoCompleted(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 11: 
      onAdImpression(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
      break;
    case 12: 
      // the bundle is read from the parcel but not used
      ParcelHelper.readParcelable(data, Bundle.CREATOR);
    }
    // Written after the callback returns, so an exception thrown by a callback skips it.
    reply.writeNoException();
    return true;
  }
}
