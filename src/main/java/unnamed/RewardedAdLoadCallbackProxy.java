/*
 * Binder proxy for a rewarded-ad load callback under the given interface descriptor: each callback
 * packs its arguments into a request parcel and sends it with its own transaction code, 1 for
 * loaded, 2 for failure with the error code and 3 for ad data, so these codes must match the
 * receiving side.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzym;

public final class RewardedAdLoadCallbackProxy extends RemoteInterfaceProxy implements RewardedLoadCallback {
    public RewardedAdLoadCallbackProxy(final IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        final Parcel parcel = obtainRequest();
        this.sendRequest(1, parcel);
    }

    @Override
    public final void onAdFailedToLoad(final int errorCode) throws RemoteException {
        final Parcel parcel = obtainRequest();
        parcel.writeInt(errorCode);
        this.sendRequest(2, parcel);
    }

    @Override
    public final void sendAdData(final zzym data) throws RemoteException {
        final Parcel parcel = obtainRequest();
        ParcelHelper.writeParcelable(parcel, data);
        this.sendRequest(3, parcel);
    }
}
