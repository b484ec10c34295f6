// Stand-in for the ad SDK's mediation rewarded video listener proxy (not served by any registry).
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawz;

/** Writes each call the way RewardedVideoAdListenerStub reads it: adapter binder first, then the argument. */
public final class MediationRewardedVideoAdListenerProxy extends RemoteInterfaceProxy implements MediationRewardedVideoAdListener {
    public MediationRewardedVideoAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    private Parcel request(IObjectWrapper adapter) {
        Parcel data = obtainRequest();
        data.writeStrongBinder(adapter == null ? null : adapter.asBinder());
        return data;
    }

    private void call(int code, IObjectWrapper adapter) throws RemoteException {
        sendRequest(code, request(adapter));
    }

    private void call(int code, IObjectWrapper adapter, int value) throws RemoteException {
        Parcel data = request(adapter);
        data.writeInt(value);
        sendRequest(code, data);
    }

    @Override
    public void onInitializationSucceeded(IObjectWrapper adapter) throws RemoteException {
        call(1, adapter);
    }

    @Override
    public void onInitializationFailed(IObjectWrapper adapter, int errorCode) throws RemoteException {
        call(2, adapter, errorCode);
    }

    @Override
    public void onAdLoaded(IObjectWrapper adapter) throws RemoteException {
        call(3, adapter);
    }

    @Override
    public void onAdOpened(IObjectWrapper adapter) throws RemoteException {
        call(4, adapter);
    }

    @Override
    public void onVideoStarted(IObjectWrapper adapter) throws RemoteException {
        call(5, adapter);
    }

    @Override
    public void onAdClosed(IObjectWrapper adapter) throws RemoteException {
        call(6, adapter);
    }

    @Override
    public void onRewarded(IObjectWrapper adapter, zzawz reward) throws RemoteException {
        Parcel data = request(adapter);
        ParcelHelper.writeParcelable(data, reward);
        sendRequest(7, data);
    }

    @Override
    public void onAdLeftApplication(IObjectWrapper adapter) throws RemoteException {
        call(8, adapter);
    }

    @Override
    public void onAdFailedToLoad(IObjectWrapper adapter, int errorCode) throws RemoteException {
        call(9, adapter, errorCode);
    }

    @Override
    public void onVideoCompleted(IObjectWrapper adapter) throws RemoteException {
        call(10, adapter);
    }

    @Override
    public void onAdImpression(IObjectWrapper adapter) throws RemoteException {
        call(11, adapter);
    }
}
