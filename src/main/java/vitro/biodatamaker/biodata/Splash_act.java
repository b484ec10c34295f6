/*
 * Splash screen that fades in the logo after 1.1 s and the title after 2.2 s, then at 6 s shows
 * the application's preloaded interstitial if there is one. Leaving the splash, whether at once,
 * after the ad is dismissed or after it fails to show, opens the main screen with the saved
 * language applied when the stored permission flag is true, or the permission screen otherwise,
 * and finishes this activity. The three timers run on the main looper and are cancelled in
 * onDestroy.
 */
package vitro.biodatamaker.biodata;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.LanguageSettings;
import unnamed.ScreenContentCallback;
import unnamed.ShowError;
import unnamed.StartupHelper;

import vitro.biodatamaker.biodata.activities.act_MainBio;
import vitro.biodatamaker.biodata.activities.act_Permission;

public class Splash_act extends AppCompatActivity {

    public SharedPreferences preferences;

    public Context context;
    public ImageView logoView,titleView;
    public BioDataApp app;

    public boolean permissionGranted = false;
    public Intent intent;
    /**
     * One handler per timer, each created in onCreate on the main looper; onDestroy relies on all
     * three existing.
     */
    public Handler handlerTimer1, handlerTimer2, handlerTimer3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.splash_act);
        // Hides the status bar while the splash is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

                    StartupHelper.init(this.getBaseContext());
                    preferences = PreferenceManager.getDefaultSharedPreferences(Splash_act.this);
                    // Read once here from the default preferences key "permission", false when
                    // absent; every navigation branch below uses this value.
                    permissionGranted = preferences.getBoolean("permission", false);

        logoView = findViewById(R.id.imgLogo);
                titleView = findViewById(R.id.imgTitle);
        // Both images start hidden and are revealed by the timers below.
        logoView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);



        // Two separate Animation objects, so each view runs its own fade.
        final Animation logoFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        final Animation titleFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        app = BioDataApp.instance;
        app.adFlag = "true";

        handlerTimer1 = new Handler(Looper.myLooper());

        // Each delay counts from onCreate, since all three are posted here: logo at 1100 ms, title
        // at 2200 ms, ad and navigation at 6000 ms.
        handlerTimer1.postDelayed(new Runnable() {

            public void run() {
                logoView.setVisibility(View.VISIBLE);
                logoView.startAnimation(logoFadeIn);



            }

        }, 1100);
        /**
         * Runnable to show Title Image
         */
        handlerTimer2 = new Handler(Looper.myLooper());
        handlerTimer2.postDelayed(new Runnable() {

            public void run() {
                titleView.setVisibility(View.VISIBLE);
                titleView.startAnimation(titleFadeIn);

            }

        }, 2200);

        /**
         * Runnable to show the interstitial ad and start the next activity
         */

        handlerTimer3 = new Handler(Looper.myLooper());
        handlerTimer3.postDelayed(new Runnable() {

            public void run() {

                        // The field is read when the timer fires, so an interstitial that finished
                        // loading during the 6 s is still shown; a load still pending means no ad
                        // this time.
                        if (app.interstitialAd != null) {
                            // This branch opens no screen by itself; navigation waits for the
                            // callback below.
                            app.interstitialAd.show(Splash_act.this);
                            app.interstitialAd.setContentCallback(new ScreenContentCallback() {
                                @Override
                                public void onDismissed() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    app.interstitialAd = null;
                                    // Starts loading a replacement into the application's field
                                    // before leaving the splash.
                                    app.loadInterstitialAd();
                                    if (permissionGranted) {
                                        LanguageSettings.applyLanguage(context);
                                        intent = new Intent(context, act_MainBio.class);
                                        // finish removes the splash, so Back from the next screen
                                        // does not return here.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        intent = new Intent(context, act_Permission.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                        Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onFailedToShow(ShowError error) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    app.interstitialAd = null;
                                    // A failure to show is handled like a dismissal: reload, then
                                    // navigate with the same permission choice.
                                    app.loadInterstitialAd();
                                    if (permissionGranted) {
                                        LanguageSettings.applyLanguage(context);
                                        intent = new Intent(context, act_MainBio.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        intent = new Intent(context, act_Permission.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        finish();
                                    }
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                // Only clears the field; navigation waits for onDismissed or
                                // onFailedToShow.
                                @Override
                                public void onShown() {
                                    // Called when fullscreen content is shown.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    app.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        } else {
                            // No ad loaded: navigate at once, with the same permission choice as
                            // the ad callbacks.
                            if (permissionGranted) {
                                LanguageSettings.applyLanguage(context);
                                intent = new Intent(context, act_MainBio.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                intent = new Intent(context, act_Permission.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                }

        }, 6000);      }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A splash left before its timers fire opens neither the ad nor the next screen.
        handlerTimer1.removeCallbacksAndMessages(null);
        handlerTimer2.removeCallbacksAndMessages(null);
        handlerTimer3.removeCallbacksAndMessages(null);
    }

}
