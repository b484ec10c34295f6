/*
 * Shows app-open ads when the app returns to the foreground. The constructor registers the
 * instance for activity callbacks, which keep currentActivity on the latest started or resumed
 * activity, and as a process lifecycle observer, whose ON_START reaches onStart. onStart skips the
 * splash activity; elsewhere it shows the cached ad if one loaded under four hours ago and the
 * static isShowingAd is false, and otherwise starts a load and posts a delayed task three seconds
 * later. loadAd's callback stores the ad and its load time.
 */
package vitro.biodatamaker.biodata;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzyx;
import com.google.android.gms.internal.ads.zzzd;

import java.util.Date;
import java.util.Objects;

import unnamed.AdManagerBinder;
import unnamed.AdManagerTask;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdapterCreator;
import unnamed.AdsUtil;
import unnamed.ClientFactory;
import unnamed.ClientRegistry;
import unnamed.LoadError;
import unnamed.OpenAd;
import unnamed.OpenAdContentCallback;
import unnamed.OpenAdDelayedTask;
import unnamed.OpenAdLoadListener;
import unnamed.RequestConverter;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public OpenAd.LoadCallback loadCallback;
    public OpenAd appOpenAd = null;
    /**
     * Static, so shared across instances; this class only reads it, and while it is true no second
     * show starts.
     */
    public static boolean isShowingAd = false;

    /**
     * Milliseconds since the epoch when appOpenAd arrived; 0 until the first load.
     */
    public long loadTime = 0;

    public Activity currentActivity;

    public final BioDataApp application;

    public AppOpenManager(BioDataApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        // Keeps a fresh ad instead of replacing it; an ad older than four hours falls through and
        // is reloaded.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new OpenAd.LoadCallback() {
            @Override
            public void onAdLoaded(Object ad) {
                // Runs when the ad manager reports success; the recorded time starts the four-hour
                // expiry window.
                AppOpenManager.this.appOpenAd = (OpenAd) ad;
                AppOpenManager.this.loadTime = (new Date()).getTime();
            }
            @Override
            public void onAdFailedToLoad(LoadError loadAdError) {
            }
        };
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("YOUR_TEST_DEVICE_ID");
        AdRequestData request = new AdRequestData(requestBuilder);
        Application context = this.application;
        String adUnitId = context.getString(R.string.openad_id);
        Preconditions.checkNotNull(context, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        AdapterCreator adapterCreator = new AdapterCreator();
        RequestConverter converter = RequestConverter.shared;
        try {
            zzyx placement = zzyx.forAppOpenAd();
            ClientFactory factory = ClientRegistry.instance.clientFactory;
            Objects.requireNonNull(factory);
            // Builds the remote ad manager for an app-open placement and this ad unit; if it comes
            // back null nothing loads and the callback never fires.
            AdManagerBinder manager = (AdManagerBinder) new AdManagerTask(factory, context, placement, adUnitId, adapterCreator).execute(context, false);
            zzzd displayConfig = new zzzd(1);
            if (manager != null) {
                manager.setConfig(displayConfig);
                manager.setListener(new OpenAdLoadListener(loadCallback, adUnitId));
                // The listener routes results to loadCallback; the request is converted against
                // the application context.
                manager.load(converter.convert(context, request));
            }
        } catch (RemoteException e) {
            // A remote failure is only logged, leaving appOpenAd as it was.
            AdsUtil.logWarning("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours: an ad loaded 3 hours ago is available,
        // one loaded 5 hours ago is not.
        return appOpenAd != null && (new Date().getTime() - this.loadTime < (((4 * 60) * 60) * 1000));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Strips the package from the canonical name, so vitro.biodatamaker.biodata.Splash_act
        // becomes Splash_act, to match getLocalClassName, which drops the application package;
        // activities in subpackages keep their prefix and never match.
        String splash = Splash_act.class.getCanonicalName().substring(Splash_act.class.getCanonicalName().lastIndexOf(".") + 1);
        // currentActivity must already be set by onActivityStarted or onActivityResumed, or this
        // throws NullPointerException.
        if (this.currentActivity.getLocalClassName().equals(splash)) {
            Log.d("AppOpenManager", "onStartSplash");
        }else {
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");
                // Attached before show, so events from this showing reach it.
                this.appOpenAd.setContentCallback(new OpenAdContentCallback(this));
                this.appOpenAd.show(this.currentActivity);
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                // The load just begun finishes asynchronously, so no ad is shown during this call.
                loadAd();
                new Handler(Looper.getMainLooper()).postDelayed(new OpenAdDelayedTask(this), 3000);
            }
            Log.d("AppOpenManager", "onStart");
            Log.d("AppOpenManager", "onStartNotSplash");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("addissmissed", "222222222");
        // currentActivity stays null until another activity starts or resumes.
        currentActivity = null;
    }
}
