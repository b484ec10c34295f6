// Stand-in for the ad SDK's remote ad manager (no ad service here): a load answers "no fill".
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzzd;

public class AdManagerBinder {
    public zzzd config;
    public OpenAdLoadListener listener;

    public void setConfig(zzzd config) throws RemoteException {
        this.config = config;
    }

    public void setListener(OpenAdLoadListener listener) throws RemoteException {
        this.listener = listener;
    }

    public void load(AdRequestData request) throws RemoteException {
        OpenAdLoadListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(new LoadError(3, "No fill.")));
        }
    }
}
