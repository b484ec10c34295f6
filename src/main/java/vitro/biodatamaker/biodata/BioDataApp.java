/*
 * Application class that, on creation, publishes itself in the static instance field, restores the
 * saved language, initializes ads, starts the app-open ad manager and preloads one interstitial.
 * interstitialAd holds the loaded ad or null, becoming null again when a load fails; screens read
 * and clear it through instance.
 */
package vitro.biodatamaker.biodata;

import android.app.Application;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;

import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsInitListener;
import unnamed.AdsInitStatus;
import unnamed.FullScreenAd;
import unnamed.FullScreenAdLoadCallback;
import unnamed.Helpers;
import unnamed.LanguageSettings;
import unnamed.LoadError;

public class BioDataApp extends Application {
    /**
     * The interstitial ad.
     */
    public FullScreenAd interstitialAd;

    /**
     * The Ad display flag.
     */
    public String adFlag;
    /**
     * Assigned first thing in onCreate; null before that.
     */
    public static BioDataApp instance;


    /**
     * Load the interstitial ad.
     */
    public void loadInterstitialAd() {
        AdRequestBuilder builder = new AdRequestBuilder();
        AdRequestData request = new AdRequestData(builder);
        FullScreenAd.load(this, getResources().getString(R.string.ginterstitial), request, new FullScreenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadError error) {
                // Handle the error.
                Log.i("TAG", error.message);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Object ad) {
                interstitialAd = (FullScreenAd) ad;
                Log.i("TAG", "onAdLoaded");
            }
        });
    }

    /**
     * Schedule setting the ad flag to "true" after 15 seconds.
     */
    public void scheduleAdFlagReset() {
        // new Handler() binds to the calling thread's looper, so this must run on a looper thread;
        // 15000 ms is 15 seconds.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                instance.adFlag = "true";
            }
        }, 15000);
    }


    @Override
    public void onCreate() {

        super.onCreate();
        instance = this;
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());

        // Reads key "lan" from the preferences file named "androidx.multidex", keeping the current
        // value when the key is absent.
        LanguageSettings.lan = getSharedPreferences("androidx.multidex", MODE_PRIVATE).getString("lan", LanguageSettings.lan);

        Helpers.initializeAds(this, new AdsInitListener() {
            @Override
            public void onComplete(AdsInitStatus initializationStatus) {
            }
        });

        // Not stored; the registrations made in its constructor keep it reachable and receiving
        // events.
        new AppOpenManager(this);

        loadInterstitialAd();
    }
}
