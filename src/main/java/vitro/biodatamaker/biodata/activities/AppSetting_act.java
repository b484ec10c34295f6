/*
 * Shows a settings screen with the installed version, rows for rating, sharing, more apps,
 * privacy, home and an update check, and a small native ad requested once in onCreate. onCreate
 * finds every view before it attaches any listener, so the fields are set before any click can
 * reach them. A back press goes through the interstitial ad held by the application object. When
 * that ad is dismissed or fails to show, this screen finishes and the application is asked to load
 * the next ad. The update row starts VersionCheckTask, which reads the latest version from the
 * store page off the main thread and then shows either an update dialog or a toast.
 */
package vitro.biodatamaker.biodata.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.ads.nativetemplates.TemplateViewSmall;
import com.google.android.gms.internal.ads.zzagx;

import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsUtil;
import unnamed.ApiClient;
import unnamed.LoadAdError;
import unnamed.NativeAd;
import unnamed.ScreenContentCallback;
import unnamed.ShowError;
import unnamed.UpdateClickListener;

import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;

public class AppSetting_act extends AppCompatActivity {
    public TextView versionText;
    public RelativeLayout rateLayout,shareLayout,moreLayout,privacyLayout,homeLayout,updateLayout;
    public ImageView backImage;

    public BioDataApp app;
    public CardView adView;

    /**
     * Elapsed-realtime milliseconds of the last accepted tap on the more or privacy row. Both rows
     * share it, so a tap on one blocks the other for the next 1500 ms.
     */
    public long lastClickTime = 0;
    /**
     * Set to this activity in onCreate and used for the package manager lookup of the version
     * name.
     */
    public Context context;
    @Override
    public void onBackPressed() {
        if (app.interstitialAd != null) {
            app.interstitialAd.show(AppSetting_act.this);

            // The callback is attached to the ad object that the application shares, right after
            // show() is called on it.
            app.interstitialAd.setContentCallback(new ScreenContentCallback() {
                /**
                 * Called when the ad failed to show full content.
                 */
                @Override
                public void onFailedToShow(@androidx.annotation.NonNull ShowError adError) {
                    // Called when ad fails to show.
                    app.interstitialAd = null;
                    // The shared reference is cleared before a reload is requested, so other
                    // screens see null until a new ad arrives. This screen then closes even though
                    // no ad appeared.
                    app.loadInterstitialAd();
                    finish();
                    Log.d("TAG", "The ad failed to show.");
                }

                /**
                 * Called when ad is dismissed.
                 */
                @Override
                public void onDismissed() {
                    // Same sequence as a failure: drop the used ad, ask the application for a new
                    // one, then close this screen.
                    app.interstitialAd = null;
                    app.loadInterstitialAd();
                    finish();
                    Log.d("TAG", "The ad was dismissed.");
                }

                /**
                 * Called when ad is shown.
                 */
                @Override
                public void onShown() {
                    // Called when ad is shown.
                    app.interstitialAd = null;
                    // Only the reference is dropped here. No reload and no finish happen until
                    // onDismissed runs.
                    Log.d("TAG", "The ad was shown.");
                }
            });
        } else {
            finish();
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=AppSetting_act.this;
        setContentView(R.layout.pas_setting_act);
        // The window is made fullscreen after the layout is set, so the status bar is hidden for
        // this activity.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The application object must be a BioDataApp; the interstitial fields and loader used by
        // onBackPressed live on it.
        app = (BioDataApp) getApplicationContext();
        versionText = (TextView) findViewById(R.id.tvVersion);
        rateLayout = (RelativeLayout) findViewById(R.id.llRate);
        shareLayout = (RelativeLayout) findViewById(R.id.llShare);
        moreLayout = (RelativeLayout) findViewById(R.id.llMore);
        privacyLayout = (RelativeLayout) findViewById(R.id.llPer);
        homeLayout = (RelativeLayout) findViewById(R.id.llHome);
        updateLayout = (RelativeLayout) findViewById(R.id.llUpdate);
        backImage = (ImageView) findViewById(R.id.imgback);
        adView = findViewById(R.id.ad_view);




        // The native ad card stays as the layout defines it until the listener below makes it
        // visible with a loaded ad, or the ad listener hides it after a failure.
        AdLoader.Builder builder = new AdLoader.Builder(AppSetting_act.this, getString(R.string.native_banner));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                TemplateViewSmall template = findViewById(R.id.my_template);
                adView.setVisibility(View.VISIBLE);

                template.setNativeAd(unifiedNativeAd);

            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);


            }
        });


        try {
            // Options go on the builder's delegate before build(). A RemoteException here is only
            // logged and the request below still goes ahead.
            builder.delegate.setNativeAdOptions(new zzagx(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException optionsError) {
            AdsUtil.logWarning("Failed to specify native ad options", optionsError);
        }
        AdLoader adLoader = builder.build();

        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData request = new AdRequestData(requestBuilder);

        try {
            // The request data is converted with the loader's context and handed to its service. A
            // RemoteException is only logged, and no listener is called for it.
            adLoader.service.loadAd(adLoader.requestConverter.convert(adLoader.context, request));
        } catch (RemoteException loadError) {
            AdsUtil.logError("Failed to load ad.", loadError);
        }


        // The back image takes the same interstitial path as the system back button.
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        PackageInfo pInfo =null;
        try {
            // Shows the versionName of this installed package. If the lookup throws
            // NameNotFoundException, the version text keeps whatever the layout gave it.
            pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            versionText.setText(String.valueOf(version));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the history stack. NEW_DOCUMENT
                // together with MULTIPLE_TASK opens it in a task of its own each time.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // If no activity accepts the flagged intent, the same address is sent again in
                    // a plain ACTION_VIEW intent without the flags.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }
        });

        homeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home closes the screen directly and skips the interstitial used by back presses.
                finish();
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {

                final PackageManager pm = getPackageManager();
                PackageInfo pInfo = null;
                try {
                    // The installed versionName is the value that VersionCheckTask compares
                    // against the store page.
                    pInfo = pm.getPackageInfo(getPackageName(), 0);

                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
                String version = pInfo.versionName;
                Log.e("currentVersion", "---" + version);
                // An AsyncTask instance runs only once, so each tap creates a new task. The
                // activity is passed as the Context so the update dialog can attach to it.
                new VersionCheckTask(version,AppSetting_act.this).execute();


            }
        });

        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with the last accepted tap at 10000 ms, a tap at 11200 ms gives 1200 <
                // 1500 and is ignored, while a tap at 11600 ms gives 1600 and opens the screen.
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                Intent i = new Intent(getApplicationContext(), Thankyou_act.class);
                startActivity(i);

            }
        });

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                if (SystemClock.elapsedRealtime() - lastClickTime < 1500) {
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();
                Intent i = new Intent(getApplicationContext(), act_PrivacyPolicy.class);
                // The intent is built from the application context, so it carries NEW_TASK.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shares the app name followed by a store link as plain text. startActivity is
                // called directly, with no chooser wrapped around the intent.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.app_name)+
                                "\nInstall Now : https://play.google.com/store/apps/" +
                                "details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


    }



    /**
     * The class is inner, not static, so onPostExecute can call the activity's isFinishing and
     * isDestroyed. The real result travels through the latestVersion field: it is written on the
     * worker thread and read on the main thread after doInBackground returns.
     */
    public class VersionCheckTask extends AsyncTask<String, String, JSONObject> {
        public String currentVersion;
        public Context context;
        /**
         * Stays null when the page fetch throws IOException or when the selector matches nothing.
         */
        public String latestVersion;

        public VersionCheckTask(String currentVersion, Context context) {
            this.currentVersion = currentVersion;
            this.context = context;
        }

        @Override
        public JSONObject doInBackground(String... params) {
            try {
                // Reads the version shown on the store page of this app
                // The store page address comes from the "store_page_url" setting.
                Document doc = Jsoup.connect(ApiClient.setting(context, ApiClient.STORE_PAGE_URL, "https://play.google.com/store/apps/details?id=") + context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                // Takes the first span at a fixed position in the page's markup. A page whose
                // structure differs yields no match, which leaves latestVersion null.
                String selector = "div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)";
                Elements elmts = doc.select(selector);

                latestVersion = elmts.isEmpty() ? null : elmts.get(0).text();


            } catch (IOException e) {
                e.printStackTrace();
            }
            // An empty JSONObject comes back in every case, so onPostExecute never reads its
            // argument.
            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            // A null or empty version from the page, or a screen the user has already left, ends
            // the check silently.
            if (latestVersion != null && !latestVersion.isEmpty() && !isFinishing() && !isDestroyed()) {
                Log.e("latestversion", currentVersion +"---"+ latestVersion);
                // The check is a case-insensitive string equality, not an ordering. Any
                // difference, older or newer, shows the dialog; for example, "1.2" against "1.10"
                // shows it.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // The dialog is built on the Context given to the task, which is the settings
                    // activity.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.app_update_dialog);

                    TextView update_button = (TextView) dialog.findViewById(R.id.tvUpdate);
                    // The update button's listener receives both this task and the dialog.
                    update_button.setOnClickListener(new UpdateClickListener(this, dialog));
                    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                    // The window's current attributes are copied first, so only width, height and
                    // gravity change.
                    lp.copyFrom(dialog.getWindow().getAttributes());
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    lp.gravity = Gravity.CENTER;
                    dialog.getWindow().setAttributes(lp);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // A tap outside the dialog dismisses it without taking the update action.
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else
                    Toast.makeText(context, "Your App is Upto Date!", Toast.LENGTH_SHORT).show();

            }
            super.onPostExecute(jsonObject);
        }
    }
}
