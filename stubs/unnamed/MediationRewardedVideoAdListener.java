// Stand-in for the ad SDK's mediation rewarded video listener interface (not served by any registry).
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzawz;

/** Transaction codes: the numbers in the comments, as RewardedVideoAdListenerStub reads them. */
public interface MediationRewardedVideoAdListener extends IInterface {
    void onInitializationSucceeded(IObjectWrapper adapter) throws RemoteException; // 1

    void onInitializationFailed(IObjectWrapper adapter, int errorCode) throws RemoteException; // 2

    void onAdLoaded(IObjectWrapper adapter) throws RemoteException; // 3

    void onAdOpened(IObjectWrapper adapter) throws RemoteException; // 4

    void onVideoStarted(IObjectWrapper adapter) throws RemoteException; // 5

    void onAdClosed(IObjectWrapper adapter) throws RemoteException; // 6

    void onRewarded(IObjectWrapper adapter, zzawz reward) throws RemoteException; // 7

    void onAdLeftApplication(IObjectWrapper adapter) throws RemoteException; // 8

    void onAdFailedToLoad(IObjectWrapper adapter, int errorCode) throws RemoteException; // 9

    void onVideoCompleted(IObjectWrapper adapter) throws RemoteException; // 10

    void onAdImpression(IObjectWrapper adapter) throws RemoteException; // 11
}
