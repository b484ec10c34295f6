/*
 * Exercises AppSetting_act and act_PrivacyPolicy under Robolectric. Each settings row launches its
 * page, a second tap too soon after the previous one is ignored, back waits for an interstitial
 * when one is set, and the update row compares the installed version with one served by a local
 * HTTP server. setUp points STORE_PAGE_URL at that server and makes AsyncTask work run on the
 * calling thread, so a click followed by one main-looper idle delivers the version answer. Each
 * test writes, deletes or leaves out the version file to choose a newer version, the same version,
 * no version or no server.
 */
package vitro.biodatamaker.biodata.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import unnamed.ApiClient;
import unnamed.FullScreenAd;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The store link expected for this package, opened by both the rate row and the update dialog.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=vitro.biodatamaker.biodata";
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    private Path version;

    @Before
    public void setUp() throws Exception {
        // Only the path is fixed here; each test creates or deletes the file to choose what the
        // server returns.
        version = data.newFolder("store").toPath().resolve("vitro.biodatamaker.biodata.txt");
        server = StandInServer.start(0, data.getRoot().toPath());
        PreferenceManager.getDefaultSharedPreferences(BioDataApp.instance).edit().putString(ApiClient.STORE_PAGE_URL,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/store?id=").apply();
        // The version check's background work runs at once, so its answer is on the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private static AppSetting_act open() {
        return Robolectric.buildActivity(AppSetting_act.class).setup().get();
    }

    /**
     * Idling after the click runs posted work such as the version answer, then the next started
     * intent is taken and removed, or null when the click launched nothing.
     */
    private static Intent click(AppSetting_act settings, int row) {
        settings.findViewById(row).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirPagesAndQuickTapsAreIgnored() {
        AppSetting_act settings = open();
        // "1.0" is the installed version that the update tests compare against the file's content.
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.tvVersion)).getText().toString());
        // Moving the clock 2 s ahead lets the first row tap count as a fresh tap rather than a
        // quick repeat.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(STORE, click(settings, R.id.llRate).getDataString());
        assertEquals(settings.getString(R.string.app_name) + "\nInstall Now : https://play.google.com/store/apps/details?id=vitro.biodatamaker.biodata",
                click(settings, R.id.llShare).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Thankyou_act.class.getName(), click(settings, R.id.llMore).getComponent().getClassName());
        // This tap comes right after the llMore tap, so it falls inside the guard window and
        // launches nothing; after 1.5 s more, the same row opens act_PrivacyPolicy.
        assertNull(click(settings, R.id.llPer));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(act_PrivacyPolicy.class.getName(), click(settings, R.id.llPer).getComponent().getClassName());

        settings.findViewById(R.id.llHome).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backClosesAtOnceOrAfterTheInterstitial() {
        AppSetting_act settings = open();
        // With no interstitial set, back finishes the screen immediately.
        settings.findViewById(R.id.imgback).performClick();
        assertTrue(settings.isFinishing());

        settings = open();
        // With an ad in the app's slot, back shows the ad first. The screen finishes only once the
        // ad's close is processed on the main looper, and the slot is then null, so a later back
        // does not show the ad again.
        BioDataApp.instance.interstitialAd = new FullScreenAd("x");
        settings.findViewById(R.id.imgback).performClick();
        assertFalse(settings.isFinishing());
        shadowOf(getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertNull(BioDataApp.instance.interstitialAd);
    }

    @Test
    public void newerStoreVersionOffersTheUpdateUnlessTheScreenWasLeft() throws Exception {
        // The server now reports 1.1, which is newer than the installed 1.0.
        Files.write(version, "1.1\n".getBytes());
        AppSetting_act left = open();
        left.findViewById(R.id.llUpdate).performClick();
        // Finishing before the looper delivers the answer must keep the update dialog from opening
        // on a closed screen.
        left.finish();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());

        AppSetting_act settings = open();
        // The update row launches nothing itself; it opens a dialog whose tvUpdate button closes
        // it and opens the store page.
        assertNull(click(settings, R.id.llUpdate));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tvUpdate).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(STORE, shadowOf(settings).getNextStartedActivity().getDataString());
    }

    @Test
    public void sameVersionToastsAndNoVersionOrNoServerShowsNothing() throws Exception {
        AppSetting_act settings = open();
        // The file is written after the screen opened, which shows the version is read when the
        // row is tapped, not at startup.
        Files.write(version, "1.0".getBytes());
        click(settings, R.id.llUpdate);
        assertEquals("Your App is Upto Date!", ShadowToast.getTextOfLatestToast());

        // A missing file and a stopped server both end silently: the toast count stays at the one
        // from the equal-version tap and no dialog is shown.
        Files.delete(version);
        click(settings, R.id.llUpdate);
        server.stop(0);
        click(settings, R.id.llUpdate);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyPolicyLoadsInItsOwnWebViewAndBackCloses() {
        act_PrivacyPolicy policy = Robolectric.buildActivity(act_PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webViewPrivacy);
        assertEquals("https://privacy-policy.example/policy", shadowOf(web).getLastLoadedUrl());
        // Returning false keeps links followed from the policy page inside the same WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://privacy-policy.example/terms"));
        policy.findViewById(R.id.ibBack).performClick();
        assertTrue(policy.isFinishing());
    }
}
