/*
 * Drives the app's start path under Robolectric: the splash timers and the screen they open, the
 * permission gate, the main menu, the app-open ad manager, and the interstitial and ad-flag
 * timers. Delayed work runs only when a test advances the paused main looper with idle, so each
 * assertion is tied to a point on that clock. Screens are opened with AppHost, and the screen each
 * one starts is read back from its shadow. The application object and its shared preferences carry
 * state between steps within a test.
 */
package vitro.biodatamaker.biodata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.time.Duration;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FullScreenAd;
import unnamed.LanguageSettings;
import unnamed.OpenAd;
import vitro.biodatamaker.biodata.activities.AppSetting_act;
import vitro.biodatamaker.biodata.activities.act_Album;
import vitro.biodatamaker.biodata.activities.act_ListTemplate;
import vitro.biodatamaker.biodata.activities.act_MainBio;
import vitro.biodatamaker.biodata.activities.act_Permission;
import vitro.biodatamaker.biodata.activities.act_Thankyou;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private BioDataApp app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = BioDataApp.instance;
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // isShowingAd is static and outlives a test; resetting it keeps one test's shown ad from
        // affecting the next.
        AppOpenManager.isShowingAd = false;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task that falls due,
        // so delayed timers fire in order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static Class<?> nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent and returns null when there is none, act_MainBio or
        // act_Permission for those screens, and Object.class for any other.
        return next == null ? null : next.getComponent().getClassName().equals(act_MainBio.class.getName()) ? act_MainBio.class
                : next.getComponent().getClassName().equals(act_Permission.class.getName()) ? act_Permission.class : Object.class;
    }

    @Test
    public void splashShowsLogoThenTitleAndOpensPermissionGateOnFirstStart() throws Exception {
        Activity splash = AppHost.open(AppHost.launcher());
        View logo = splash.findViewById(R.id.imgLogo);
        View title = splash.findViewById(R.id.imgTitle);
        assertEquals(View.GONE, logo.getVisibility());
        // Nothing is visible at first; by 1.1 s the logo shows while the title does not, and by
        // 2.2 s the title shows too.
        idle(1100);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        idle(1100);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // By 6 s in total the splash has moved on; with no stored "permission" flag it opens the
        // gate and finishes itself.
        idle(3800);
        assertEquals(act_Permission.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashLeftEarlyOpensNothing() {
        ActivityController<Splash_act> splash = Robolectric.buildActivity(Splash_act.class, AppHost.launcher()).setup();
        splash.get().onBackPressed();
        // The splash is left and destroyed before its timers run, so the later ticks start
        // nothing.
        splash.pause().stop().destroy();
        idle(6000);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void splashOpensMainScreenWithStoredLanguageOnceAllowed() throws Exception {
        // A stored true "permission" flag skips the gate and goes straight to the main screen.
        prefs.edit().putBoolean("permission", true).apply();
        LanguageSettings.lan = "hi";
        Activity splash = AppHost.open(AppHost.launcher());
        idle(6000);
        assertEquals(act_MainBio.class, nextScreen(splash));
        // The stored language is set both as the JVM default locale and in the activity's
        // configuration.
        assertEquals("hi", Locale.getDefault().getLanguage());
        assertEquals("hi", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The default locale is global to the JVM, so English is put back for the tests that
        // follow.
        LanguageSettings.lan = "en";
        LanguageSettings.applyLanguage(splash);
    }

    @Test
    public void splashShowsTheInterstitialFirstAndMovesOnWhenItIsClosed() throws Exception {
        Activity splash = AppHost.open(AppHost.launcher());
        FullScreenAd ad = new FullScreenAd("test");
        // Set after the splash opens but before its timers fire, so the splash finds the ad when
        // it is time to move on.
        app.interstitialAd = ad;
        idle(6000);
        // The ad received a content callback, so it was shown; the app dropped its reference and
        // the gate opened, so closing the ad let the splash continue.
        assertNotNull(ad.contentCallback);
        assertNull(app.interstitialAd);
        assertEquals(act_Permission.class, nextScreen(splash));
    }

    @Test
    public void permissionGateOpensMainScreenWhenEverythingIsHeld() {
        // With these three granted, a click stores the flag and opens the main screen without
        // asking for anything.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Activity gate = Robolectric.buildActivity(act_Permission.class).setup().get();
        gate.findViewById(R.id.click).performClick();
        assertTrue(prefs.getBoolean("permission", false));
        assertEquals(act_MainBio.class, nextScreen(gate));
    }

    @Test
    public void permissionGateAsksAndOpensMainScreenOnlyWhenAllAreGranted() {
        act_Permission gate = Robolectric.buildActivity(act_Permission.class).setup().get();
        gate.findViewById(R.id.click).performClick();
        // Nothing is granted, so the click requests permissions; CAMERA at index 3 shows at least
        // four are asked for.
        String[] asked = shadowOf(gate).getLastRequestedPermission().requestedPermissions;
        // Drains any intent the click started, so the later null check sees only what the result
        // callback did.
        shadowOf(gate).getNextStartedActivity();
        assertEquals(Manifest.permission.CAMERA, asked[3]);

        int granted = PackageManager.PERMISSION_GRANTED;
        // One denial among the four is enough to open nothing and leave the flag unset.
        gate.onRequestPermissionsResult(200, asked, new int[]{granted, granted, granted, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(prefs.getBoolean("permission", false));

        gate.onRequestPermissionsResult(200, asked, new int[]{granted, granted, granted, granted});
        assertTrue(prefs.getBoolean("permission", false));
        assertEquals(act_MainBio.class, nextScreen(gate));
    }

    @Test
    public void mainScreenOpensEveryPartAndBackOpensTheExitScreen() {
        Activity main = Robolectric.buildActivity(act_MainBio.class).setup().get();
        main.findViewById(R.id.tvCreate).performClick();
        Intent create = shadowOf(main).getNextStartedActivity();
        assertEquals(act_ListTemplate.class.getName(), create.getComponent().getClassName());
        // Create opens the template list marked by its makeBioData extra; Samples is told apart
        // only by its isForDemo extra.
        assertTrue(create.getBooleanExtra("makeBioData", false));
        main.findViewById(R.id.tvSamples).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isForDemo", false));
        main.findViewById(R.id.tvAlbum).performClick();
        assertEquals(act_Album.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tvSetting).performClick();
        assertEquals(AppSetting_act.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Back does not simply finish; it starts the thank-you screen.
        main.onBackPressed();
        assertEquals(act_Thankyou.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sends ON_START to the manager as the process lifecycle does, through its generated adapter. */
    private static void foreground(AppOpenManager manager) {
        // The owner's getLifecycle throws, so the test relies on the registry never calling it;
        // events are sent straight through handleLifecycleEvent.
        LifecycleRegistry lifecycle = new LifecycleRegistry(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                throw new UnsupportedOperationException();
            }
        });
        lifecycle.addObserver(manager);
        // The registry starts in INITIALIZED, so moving to STARTED delivers ON_CREATE and then
        // ON_START to the manager; each call uses a new registry, so each call is a fresh
        // foreground.
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Test
    public void appOpenAdIsShownOnForegroundButNeverOverTheSplash() throws Exception {
        AppOpenManager manager = new AppOpenManager(app);
        AppHost.open(AppHost.launcher());
        foreground(manager);
        // With the splash as the current activity, the manager neither shows nor loads, so no load
        // callback exists.
        assertNull(manager.loadCallback);

        // The main screen becomes the current activity, and an ad stamped with the current time
        // counts as available.
        Robolectric.buildActivity(act_MainBio.class).setup();
        OpenAd ad = new OpenAd();
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
        foreground(manager);
        assertTrue(AppOpenManager.isShowingAd);
        // idle(0) runs only tasks already due, which here end the showing: the flag clears and the
        // ad is dropped.
        idle(0);
        assertFalse(AppOpenManager.isShowingAd);
        assertNull(manager.appOpenAd);
    }

    @Test
    public void withoutAnAdTheManagerLoadsOneAndRetriesThreeSecondsLater() {
        AppOpenManager manager = new AppOpenManager(app);
        Robolectric.buildActivity(act_MainBio.class).setup();
        foreground(manager);
        // No ad was held, so foregrounding starts a load and keeps its callback.
        assertNotNull(manager.loadCallback);
        OpenAd ad = new OpenAd();
        manager.appOpenAd = ad;
        manager.loadTime = System.currentTimeMillis();
        // The retry fires at 3 s: at 2.9 s the ad has no callback, at 3.0 s it has been shown.
        idle(2900);
        assertNull(ad.contentCallback);
        idle(100);
        assertNotNull(ad.contentCallback);

        manager.appOpenAd = new OpenAd();
        // 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours before now; an ad that old is no longer
        // available.
        manager.loadTime = System.currentTimeMillis() - 4 * 60 * 60 * 1000;
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void interstitialIsClearedWhenLoadingFailsAndTheAdFlagComesBackAfter15Seconds() {
        app.interstitialAd = new FullScreenAd("old");
        // The load fails here, and the failure clears the old ad rather than keeping it.
        app.loadInterstitialAd();
        assertNull(app.interstitialAd);

        app.adFlag = "false";
        app.scheduleAdFlagReset();
        // The reset runs 15 s after scheduling: still "false" at 14.9 s, "true" at 15.0 s.
        idle(14900);
        assertEquals("false", app.adFlag);
        idle(100);
        assertEquals("true", app.adFlag);
    }
}
