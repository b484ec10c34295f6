// Stand-in for the ad SDK's rewarded ad load callback interface (not served by any registry).
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzym;

public interface RewardedLoadCallback {
    void onAdLoaded() throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;

    void sendAdData(zzym data) throws RemoteException;
}
