/*
 * Hosts the four-step biodata form in one activity. Four tab views pick which page fragment sits
 * in the frame container, and Next saves the current page and highlights the following tab. The id
 * extra from the launching intent is passed to every page fragment. The tags given in
 * changeFragment are what OnNext reads back to choose the next tab. A small native ad is requested
 * once in onCreate, and its container is shown or hidden by the load result. Back never pops pages
 * directly: it asks for confirmation, then resets BioDataState and closes.
 */
package vitro.biodatamaker.biodata.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.ads.nativetemplates.TemplateViewSmall;
import com.google.android.gms.internal.ads.zzagx;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdRequestBuilder;
import unnamed.AdRequestData;
import unnamed.AdsUtil;
import unnamed.BioDataState;
import unnamed.LoadAdError;
import unnamed.LoadedNativeAd;
import unnamed.NativeAd;

import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.fragment.FamilyBackground_Frag;
import vitro.biodatamaker.biodata.fragment.Maternal_Frag;
import vitro.biodatamaker.biodata.fragment.OtherDetails_Frag;
import vitro.biodatamaker.biodata.fragment.Personal_Frag;

public class act_FragmentsList extends AppCompatActivity {
    public static final String TAG = act_FragmentsList.class.getSimpleName();
    /**
     * Record id taken from the "id" extra; it stays empty when the intent has none, and it is
     * handed to every page fragment constructor.
     */
    public String id = "";
    /**
     * Tab views bound in onCreate; the select*Tab methods need these set, so they must not run
     * before onCreate has found them.
     */
    public TextView personalTab,familyTab,maternalTab,otherTab;
    public Context context;
    /**
     * Container for the native ad; it is made visible when an ad loads and set to GONE when
     * loading fails, otherwise it keeps its layout visibility.
     */
    public LinearLayout adView;
    /**
     * Routes to the confirmation dialog in onBackPressed rather than finishing directly.
     */
    public void OnBack(View view) {
        onBackPressed();
    }

    /**
     * Advances from the page in the frame in two separate steps: first the tab highlight moves to
     * the next page according to the fragment's tag, then the fragment itself is asked to save.
     * Any exception, including the one thrown when the frame holds no fragment, is only logged.
     */
    public void OnNext(View view) {
        try {

            // findFragmentById returns the fragment most recently added to the frame, which is the
            // visible page because changeFragment adds pages rather than replacing them.
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.frame);

            // String.valueOf turns a null tag into "null", which matches none of the cases below,
            // so only the save step runs.
            String tag = String.valueOf(f.getTag());
            // An empty tag re-highlights the first tab; the chain below starts with a separate if,
            // so it then finds no match for that tag.
            if(tag.equalsIgnoreCase("")){
                selectPersonalTab();}
            // Tag to next tab: personal goes to family, family to mat, mat to other; other is the
            // last page and changes no highlight.
            if (tag.equalsIgnoreCase("personal")){
                selectFamilyTab();}
            else if (tag.equalsIgnoreCase("family")) {
                selectMaternalTab();}

            else if (tag.equalsIgnoreCase("mat")) {
                selectOtherTab();
            }
            else if (tag.equalsIgnoreCase("other")) {

            }

            Log.e("OnNext", String.valueOf(f.getTag()));
            // The save call is chosen by fragment class, not by tag, so it still runs for a page
            // whose tag matched nothing above.
            if (f instanceof Personal_Frag) {
                ((Personal_Frag) f).saveAndContinue();
            } else if (f instanceof FamilyBackground_Frag) {
                ((FamilyBackground_Frag) f).saveAndOpenMaternal();
            } else if (f instanceof Maternal_Frag) {
                ((Maternal_Frag) f).saveAndOpenOther();
            } else if (f instanceof OtherDetails_Frag) {
                ((OtherDetails_Frag) f).saveBioData();
            }
        } catch (Exception e) {
            Log.d(TAG, "animateFragment: ", e);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.bio_list_activity);
        // Fullscreen is applied after setContentView and hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = this.getIntent();
        if (intent.hasExtra("id")){
            id=intent.getStringExtra("id");
        }
        personalTab=(TextView)findViewById(R.id.tv_personalDetails);
        familyTab=(TextView)findViewById(R.id.tv_familyDetails);
        maternalTab=(TextView)findViewById(R.id.tv_maternalDetails);
        otherTab=(TextView)findViewById(R.id.tv_otherDetails);


        adView = (LinearLayout) findViewById(R.id.ad_view);
        // Native ad setup: the ad unit comes from the native_banner string, a loaded ad is bound
        // to the small template view, and a failed load hides the container.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.native_banner));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                TemplateViewSmall template = findViewById(R.id.my_template);
                adView.setVisibility(View.VISIBLE);
                template.setNativeAd(nativeAd);
                // The ad can arrive after the activity has been destroyed; in that case its engine
                // is destroyed right after being bound, and a RemoteException there is only
                // logged.
                if (isDestroyed()) {
                    Log.e("isdestroyeddd", "true");
                    LoadedNativeAd loadedAd = (LoadedNativeAd) nativeAd;
                    try {
                        loadedAd.engine.destroy();
                    } catch (RemoteException e) {
                        AdsUtil.logError("", e);
                    }
                }
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);

            }
        });
        try {
            // Native ad options go straight to the builder's delegate; if the remote call fails,
            // only a warning is logged and the load still goes ahead.
            builder.delegate.setNativeAdOptions(new zzagx(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            AdsUtil.logWarning("Failed to specify native ad options", e);
        }

        AdLoader adLoader = builder.build();
        AdRequestBuilder requestBuilder = new AdRequestBuilder();
        // One test device id is registered on the request builder before it is turned into
        // AdRequestData.
        requestBuilder.testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequestData adRequest = new AdRequestData(requestBuilder);
        try {
            // The request is converted with the loader's context and handed to the loader's
            // service; a RemoteException here means no ad is requested, so the container keeps its
            // layout visibility.
            adLoader.service.loadAd(adLoader.requestConverter.convert(adLoader.context, adRequest));
        } catch (RemoteException e) {
            AdsUtil.logError("Failed to load ad.", e);
        }


        // The first page opens only when the frame is empty, because after a configuration change
        // the fragment manager restores the pages already added, and adding Personal_Frag again
        // would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.frame)== null) {
            changeFragment(findViewById(R.id.tv_personalDetails));
        }
    }
    /**
     * Each select*Tab method gives one tab white text on gradient_btn and the other three black
     * text on bg_not_selected_cv, so exactly one tab looks selected after any call; OnNext and
     * changeFragment both use them.
     */
    public void selectPersonalTab(){
        personalTab.setTextColor(getResources().getColor(R.color.white));
        familyTab.setTextColor(getResources().getColor(R.color.black));
        maternalTab.setTextColor(getResources().getColor(R.color.black));
        otherTab.setTextColor(getResources().getColor(R.color.black));

        personalTab.setBackground(getResources().getDrawable(R.drawable.gradient_btn));
        familyTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        maternalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        otherTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
    }
    public void selectFamilyTab(){

        personalTab.setTextColor(getResources().getColor(R.color.black));
        familyTab.setTextColor(getResources().getColor(R.color.white));
        maternalTab.setTextColor(getResources().getColor(R.color.black));
        otherTab.setTextColor(getResources().getColor(R.color.black));
        personalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        familyTab.setBackground(getResources().getDrawable(R.drawable.gradient_btn));
        maternalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        otherTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
    }
    public void selectMaternalTab(){
        personalTab.setTextColor(getResources().getColor(R.color.black));
        familyTab.setTextColor(getResources().getColor(R.color.black));
        maternalTab.setTextColor(getResources().getColor(R.color.white));
        otherTab.setTextColor(getResources().getColor(R.color.black));
        personalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        familyTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        maternalTab.setBackground(getResources().getDrawable(R.drawable.gradient_btn));
        otherTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
    }

    /**
     * Opens the page for the tapped tab. The tags given here ("personal", "family", "mat",
     * "other") are the strings OnNext compares against, so both must change together. A view id
     * outside these four cases still reaches fragmentTransaction.commit() with nothing added.
     */
    public void changeFragment(View view) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Each tap adds a new page on top with add() and records it on the back stack, so earlier
        // pages stay in the frame underneath, and tapping the same tab twice stacks two copies.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.tv_personalDetails:
                selectPersonalTab();
                fragmentTransaction.add(R.id.frame, new Personal_Frag(act_FragmentsList.this, getSupportFragmentManager(), id), "personal");
                fragmentTransaction.addToBackStack("personal");
                break;
            case R.id.tv_familyDetails:
                selectFamilyTab();
                fragmentTransaction.add(R.id.frame, new FamilyBackground_Frag(act_FragmentsList.this, getSupportFragmentManager(), id), "family");
                fragmentTransaction.addToBackStack("family");
                break;
            case R.id.tv_maternalDetails:
                selectMaternalTab();
                fragmentTransaction.add(R.id.frame, new Maternal_Frag(act_FragmentsList.this, getSupportFragmentManager(), id), "mat");
                fragmentTransaction.addToBackStack("mat");
                break;
            case R.id.tv_otherDetails:
                selectOtherTab();
                // OtherDetails_Frag is the only page built without the fragment manager.
                fragmentTransaction.add(R.id.frame, new OtherDetails_Frag(act_FragmentsList.this,  id), "other");
                fragmentTransaction.addToBackStack("other");
                break;
        }
        fragmentTransaction.commit();
    }
    public void selectOtherTab(){
        personalTab.setTextColor(getResources().getColor(R.color.black));
        familyTab.setTextColor(getResources().getColor(R.color.black));
        maternalTab.setTextColor(getResources().getColor(R.color.black));
        otherTab.setTextColor(getResources().getColor(R.color.white));
        personalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        familyTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        maternalTab.setBackground(getResources().getDrawable(R.drawable.bg_not_selected_cv));
        otherTab.setBackground(getResources().getDrawable(R.drawable.gradient_btn));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
    /**
     * Does not call super, so the back key never pops the fragment back stack or finishes on its
     * own; the bottom dialog decides.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.back_dialog);

        TextView txtNo = (TextView) dialog.findViewById(R.id.tvNo);
        TextView txtYes = (TextView) dialog.findViewById(R.id.tvYes);
        txtYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Yes resets the shared BioDataState, then dismisses the dialog before finish so
                // its window is not left attached to a finishing activity.
                BioDataState.reset();
                dialog.dismiss();
                finish();
            }
        });
        txtNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes and overrides only the full width,
        // the bottom gravity and the DialogAnimation style; the transparent background lets the
        // layout's own shape show.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Dialog.setCanceledOnTouchOutside(true) also turns cancelable back on, so a touch outside
        // or the back key closes the dialog the same way No does, without resetting state.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
}
