// Stand-in for the ad SDK's native ad loader (no ad service here). Every load answers "no fill"
// through the listener, on the main looper.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzagx;

public class AdLoader {
    public final Context context;
    public final Service service;
    public final RequestConverter requestConverter = RequestConverter.shared;

    AdLoader(Context context, Service service) {
        this.context = context;
        this.service = service;
    }

    public static class Service {
        public NativeAd.OnNativeAdLoadedListener nativeListener;
        public AdListener adListener;
        public zzagx options;

        /**
         * Ignores the request and options and never calls nativeListener; only adListener hears
         * error 3, whereas the SDK fetches an ad and hands it to the native listener.
         */
        public void loadAd(AdRequestData request) throws RemoteException {
            AdListener listener = adListener;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(new LoadAdError(3, "No fill.")));
            }
        }
    }

    public static class Builder {
        public final Context context;
        public final String adUnitId;
        public final Delegate delegate = new Delegate();

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            delegate.service.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            delegate.service.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(context, delegate.service);
        }
    }

    public static class Delegate {
        final Service service = new Service();

        public void setNativeAdOptions(zzagx options) throws RemoteException {
            service.options = options;
        }
    }
}
