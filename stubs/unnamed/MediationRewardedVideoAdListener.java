// Stand-in for the ad SDK's mediation rewarded video listener interface (not served by any registry).
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzawz;

/** Transaction codes: the numbers in the comments, as RewardedVideoAdListenerStub reads them. */
public interface MediationRewardedVideoAdListener extends IInterface {
    void onInitializationSucceeded(ObjectWrapper adapter) throws RemoteException; // 1

    void onInitializationFailed(ObjectWrapper adapter, int errorCode) throws RemoteException; // 2

    void onAdLoaded(ObjectWrapper adapter) throws RemoteException; // 3

    void onAdOpened(ObjectWrapper adapter) throws RemoteException; // 4

    void onVideoStarted(ObjectWrapper adapter) throws RemoteException; // 5

    void onAdClosed(ObjectWrapper adapter) throws RemoteException; // 6

    void onRewarded(ObjectWrapper adapter, zzawz reward) throws RemoteException; // 7

    void onAdLeftApplication(ObjectWrapper adapter) throws RemoteException; // 8

    void onAdFailedToLoad(ObjectWrapper adapter, int errorCode) throws RemoteException; // 9

    void onVideoCompleted(ObjectWrapper adapter) throws RemoteException; // 10

    void onAdImpression(ObjectWrapper adapter) throws RemoteException; // 11
}
