/*
 * Shows twelve sample templates in a two-column grid and, unless the launching intent sets
 * isForDemo or makeBioData, a Next button that opens the PDF preview. An adaptive banner is sized
 * from the screen in dp and loaded in onCreate, and its remote ad is destroyed in onDestroy before
 * super runs. The Next path may first show the app-wide interstitial held by BioDataApp, gated by
 * its adFlag string. The preview intent is kept in a field so the ad callbacks can start it later.
 * The activity registers itself as the PullBackLayout callback.
 */
package vitro.biodatamaker.biodata.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdSize;
import unnamed.AdsUtil;
import unnamed.BannerAdListener;
import unnamed.BannerAdManager;
import unnamed.BioDataState;
import unnamed.FullScreenAd;
import unnamed.Helpers;
import unnamed.InitListener;
import unnamed.RemoteBannerAd;
import unnamed.ScreenContentCallback;
import unnamed.ShowError;
import unnamed.TemplateAdapter;

import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.components.GridRecyclerView;
import vitro.biodatamaker.biodata.components.PullBackLayout;
import vitro.biodatamaker.biodata.model.SampleTemplete_Model;

public class act_ListTemplate extends AppCompatActivity implements PullBackLayout.BackListener {
    public Context context;
    public ImageView backButton;
    public Intent intent;
    public AdView adView;
    public FrameLayout adContainer;
    /**
     * App-wide object holding the interstitial ad and the adFlag gate shared across screens.
     */
    public BioDataApp app;

    public void OnBack(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.context = this;

        setContentView(R.layout.bio_pdf_list_acti);

        app = BioDataApp.instance;

        adContainer = findViewById(R.id.ad_view_container);
        adContainer.setVisibility(View.VISIBLE);

        // Ad initialization is started before the banner is built, with an InitListener that
        // receives this activity.
        Helpers.initializeAds(this, new InitListener(act_ListTemplate.this));

        // The banner view is created in code and added to the container, so it takes no attributes
        // from the layout.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_unitid));
        adContainer.addView(adView);

        AdRequestBuilder builder = new AdRequestBuilder();
        AdRequestData adRequest = new AdRequestData(builder);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = outMetrics.widthPixels;
        // Screen width in dp, truncated: 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize;
        // Adaptive banner height, derived from the screen size in dp
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        // Screen height in dp, or -1 when the resources, the display metrics or the configuration
        // are missing; the configuration is only checked for null, never read.
        int screenHeightDp;
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                } else {
                    screenHeightDp = -1;
                }
            } else {
                screenHeightDp = -1;
            }
        } else {
            screenHeightDp = -1;
        }
        if (screenHeightDp == -1) {
            // Without a screen height the banner falls back to AdSize.FLUID.
            adSize = AdSize.FLUID;
        } else {
            // The height cap is 15% of the screen height, and never above 90 dp. For a 640 dp
            // screen, round(96) = 96, so the cap is 90.
            int maxAdHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
            // Width bands pick the height: above 655 dp it scales 728x90, above 632 it is fixed at
            // 81, above 526 it scales 468x60, above 432 it is fixed at 68, and otherwise it scales
            // 320x50; the result is clamped to the cap and to at least 50. At 360 dp wide,
            // round(360/320*50) = 56, giving 360x56. At 700 dp wide on a 400 dp tall screen,
            // round(86.5) = 87, but the cap is round(60) = 60, giving 700x60.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round(adWidth / 728.0F * 90.0F)
                    : adWidth > 632 ? 81
                    : adWidth > 526 ? Math.round(adWidth / 468.0F * 60.0F) : adWidth > 432 ? 68 : Math.round(adWidth / 320.0F * 50.0F), maxAdHeight),
                    50);
            adSize = new AdSize(adWidth, adHeight);
        }

        // Marked adaptive in both branches, FLUID included.
        adSize.adaptive = true;
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);


        // The listener is attached after loadAd has been called and receives this activity.
        adView.setAdListener(new BannerAdListener(act_ListTemplate.this));

        backButton = (ImageView) findViewById(R.id.ibBack);

        // Twelve entries in grid order, each pairing a drawable s1..s12 with the number 1..12.
        ArrayList<SampleTemplete_Model> mDataList = new ArrayList<>();
        mDataList.add(new SampleTemplete_Model(R.drawable.s1, 1));
        mDataList.add(new SampleTemplete_Model(R.drawable.s2, 2));
        mDataList.add(new SampleTemplete_Model(R.drawable.s3, 3));
        mDataList.add(new SampleTemplete_Model(R.drawable.s4, 4));
        mDataList.add(new SampleTemplete_Model(R.drawable.s5, 5));
        mDataList.add(new SampleTemplete_Model(R.drawable.s6, 6));
        mDataList.add(new SampleTemplete_Model(R.drawable.s7, 7));
        mDataList.add(new SampleTemplete_Model(R.drawable.s8, 8));
        mDataList.add(new SampleTemplete_Model(R.drawable.s9, 9));
        mDataList.add(new SampleTemplete_Model(R.drawable.s10, 10));
        mDataList.add(new SampleTemplete_Model(R.drawable.s11, 11));
        mDataList.add(new SampleTemplete_Model(R.drawable.s12, 12));




        // Both flags default to false; each is passed to the adapter, and either one being true
        // hides Next.
        boolean isForDemo = getIntent().getBooleanExtra("isForDemo", false);
        boolean makeBioData = getIntent().getBooleanExtra("makeBioData", false);
        GridRecyclerView recyclerView = (GridRecyclerView) findViewById(R.id.gridrecyclerView);
        recyclerView.setHasFixedSize(true);
        // Two columns.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);
        TemplateAdapter adapter = new TemplateAdapter(mDataList, this, isForDemo, makeBioData, act_ListTemplate.this);
        recyclerView.setAdapter(adapter);


        TextView ibNext = (TextView) findViewById(R.id.ibNext);
        if (isForDemo || makeBioData) {
            ibNext.setVisibility(View.GONE);
        } else {
            ibNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The preview opens with instant save on, saveType 1, and the template type
                    // held in BioDataState.htmlType.
                    intent = new Intent(context, act_PDF_WebView.class);
                    intent.putExtra("htmlType", BioDataState.htmlType);
                    intent.putExtra("instantSave", true);
                    intent.putExtra("saveType", 1);
                    // adFlag is a string: only the exact value "true" allows an interstitial. It
                    // is set to "false" at once, and scheduleAdFlagReset governs when it becomes
                    // "true" again, so taps before that reset open the preview directly.
                    if (app.adFlag.equals("true")) {
                        app.adFlag = "false";
                        app.scheduleAdFlagReset();
                        FullScreenAd interstitialAd = app.interstitialAd;
                        if (interstitialAd != null) {
                            interstitialAd.show(act_ListTemplate.this);
                            // Dismissal and show failure both clear the shared reference, request
                            // a fresh ad and then open the preview, so the preview starts only
                            // once the ad is gone. onShown only clears the reference; the preview
                            // waits for onDismissed.
                            app.interstitialAd.setContentCallback(new ScreenContentCallback() {
                                @Override
                                public void onDismissed() {
                                    // Called when fullscreen content is dismissed.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    app.interstitialAd = null;
                                    app.loadInterstitialAd();
                                    startActivity(intent);
                                    Log.d("TAG", "The ad was dismissed.");
                                }

                                @Override
                                public void onFailedToShow(ShowError adError) {
                                    // Called when fullscreen content failed to show.
                                    // Make sure to set your reference to null so you don't
                                    // show it a second time.
                                    app.interstitialAd = null;
                                    app.loadInterstitialAd();
                                    startActivity(intent);
                                    Log.d("TAG", "The ad failed to show.");
                                }

                                @Override
                                public void onShown() {
                                    // Called when fullscreen content is shown.
                                    app.interstitialAd = null;
                                    Log.d("TAG", "The ad was shown.");
                                }
                            });
                        } else {
                            // No ad is loaded yet: the preview opens at once, and the flag stays
                            // "false" until the scheduled reset.
                            startActivity(intent);
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }

                    } else {
                        startActivity(intent);

                    }

                }
            });
        }


        ((PullBackLayout) findViewById(R.id.puller)).setCallback(this);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    public void onDestroy() {
        // The banner's remote ad is destroyed before super.onDestroy; a remote failure is only
        // logged as a warning.
        if (adView != null) {
            BannerAdManager adManager = adView.adManager;
            try {
                RemoteBannerAd remoteAd = adManager.remoteAd;
                if (remoteAd != null) {
                    remoteAd.destroy();
                }
            } catch (RemoteException e) {
                AdsUtil.logWarning("#007 Could not call remote method.", e);
            }
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The transition is set after super: no animation for the screen below, and bottom_down
        // for this one as it leaves.
        super.onBackPressed();
        overridePendingTransition(R.anim.nothing, R.anim.bottom_down);
    }


}
