/*
 * Covers the template picker act_ListTemplate and the preview act_PDF_WebView. The picker's mode
 * comes from the extra it is started with: isForDemo only shows samples, makeBioData records the
 * chosen template and moves on to act_Photos, and no extra opens the preview after any pending
 * interstitial. BioDataState is shared static state: setUp sets htmlType to 1, a template tap in
 * the non-demo modes writes position + 1 into it, and the preview uses that value unless its
 * intent carries htmlType. The preview tests save a sample biodata through SampleBiodata and
 * inspect the HTML it loads.
 */
package vitro.biodatamaker.biodata.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BioDataState;
import unnamed.FullScreenAd;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;
import vitro.biodatamaker.biodata.SampleBiodata;
import vitro.biodatamaker.biodata.components.PullBackLayout;

@RunWith(RobolectricTestRunner.class)
public class TemplatePreviewTest {

    @Before
    public void setUp() {
        AppHost.startProviders();
        // A known starting value, so the demo test can show that a tap leaves it unchanged.
        BioDataState.htmlType = 1;
    }

    private static void idle() {
        // Runs main-looper tasks due within the next 100 ms, which covers short posted delays such
        // as an interstitial closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static act_ListTemplate grid(String flag) {
        Intent intent = new Intent();
        if (flag != null) {
            intent.putExtra(flag, true);
        }
        // visible() attaches the window so that views are measured and laid out. Without it the
        // grid has no view holders to tap and the pull layout has zero size.
        act_ListTemplate activity = Robolectric.buildActivity(act_ListTemplate.class, intent).setup().visible().get();
        idle();
        return activity;
    }

    private static void tapTemplate(act_ListTemplate activity, int position) {
        RecyclerView list = activity.findViewById(R.id.gridrecyclerView);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void demoGridShowsTwelveSamplesInTwoColumnsWithoutNext() {
        act_ListTemplate activity = grid("isForDemo");
        RecyclerView list = activity.findViewById(R.id.gridrecyclerView);
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.ibNext).getVisibility());
        tapTemplate(activity, 1);
        // In demo mode the tap at position 1 neither writes htmlType nor starts anything.
        assertEquals(1, BioDataState.htmlType);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void newBiodataGridPicksTheTemplateAndGoesOnToThePhotoStep() {
        act_ListTemplate activity = grid("makeBioData");
        assertEquals(View.GONE, activity.findViewById(R.id.ibNext).getVisibility());
        // Position 2 becomes template 3 (position + 1), and makeBioData is passed on to the photo
        // step.
        tapTemplate(activity, 2);
        assertEquals(3, BioDataState.htmlType);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(act_Photos.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("makeBioData", false));
    }

    @Test
    public void changeTemplateGridOpensThePreviewAfterTheInterstitial() {
        BioDataApp app = BioDataApp.instance;
        // With adFlag "true" and an ad in the slot, Next waits for the ad before opening the
        // preview.
        app.adFlag = "true";
        app.interstitialAd = new FullScreenAd("test");
        act_ListTemplate activity = grid(null);
        tapTemplate(activity, 3);
        idle();
        // In this mode a tap only marks the row selected; Next does the launch.
        assertTrue(((RecyclerView) activity.findViewById(R.id.gridrecyclerView)).findViewHolderForAdapterPosition(3).itemView.isSelected());
        activity.findViewById(R.id.ibNext).performClick();
        // Right after Next nothing has started. Once the looper processes the ad's close, the
        // preview opens with htmlType 4 (position 3 + 1), instantSave and saveType 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(act_PDF_WebView.class.getName(), preview.getComponent().getClassName());
        assertEquals(4, preview.getIntExtra("htmlType", 0));
        assertTrue(preview.getBooleanExtra("instantSave", false));
        assertEquals(1, preview.getIntExtra("saveType", 0));

        // The second Next opens the preview at once because the ad was used up by the first.
        activity.findViewById(R.id.ibNext).performClick();
        assertEquals(act_PDF_WebView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingTheGridFarDownClosesTheScreen() {
        act_ListTemplate activity = grid("isForDemo");
        PullBackLayout puller = activity.findViewById(R.id.puller);
        long now = SystemClock.uptimeMillis();
        // The drag starts at y 10 and moves in 30 px steps down to two thirds of the height. The
        // screen must stay open through the moves and close only on the release at that distance.
        float x = puller.getWidth() / 2f;
        puller.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= puller.getHeight() * 2 / 3; y += 30) {
            puller.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertFalse(activity.isFinishing());
        puller.dispatchTouchEvent(MotionEvent.obtain(now, now + 2000, MotionEvent.ACTION_UP, x, puller.getHeight() * 2 / 3f, 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w700dp-h640dp")
    public void bannerIsSizedFromTheScreenAndHiddenWithoutAnAd() {
        act_ListTemplate activity = grid("isForDemo");
        // The qualifiers give a 700 dp wide screen: the banner takes the full width, and its
        // height, 87 here, is derived from that width.
        assertEquals(700, activity.adView.adSize.width);
        assertEquals(87, activity.adView.adSize.height);
        // The container stays hidden because no ad has loaded.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void previewShowsTheStoredBiodataInTheChosenTemplate() throws Exception {
        // save(7) stores the sample biodata with template 7 and returns its record id.
        String id = SampleBiodata.save(7);
        // AppHost.next builds the activity that the sample form started.
        act_PDF_WebView preview = (act_PDF_WebView) AppHost.next(SampleBiodata.form);
        String html = shadowOf(preview.webView).getLastLoadDataWithBaseURL().data;
        // These fragments show that user text is HTML-escaped (brackets, ampersand, quote and
        // apostrophe), lists are joined with ", ", extra headers become an h2 with bold labels,
        // the photo becomes a file URL, and template 7's colour is used.
        for (String part : new String[]{"Asha &lt;R&amp;D&gt;", "98765", "5&#39; 4&quot;", "Music, Chess", "Lata", "Ajay, Vijay",
                "Kiran", "<h2>Work</h2>", "<b>Company:</b> Acme &amp; Sons", "<b>Role:</b> Engineer",
                "src=\"file:///sdcard/Documents/Biodata/photo.png\"", "#2E7D32"}) {
            assertTrue(part, html.contains(part));
        }
        assertFalse(html.contains("<R&D>"));
        // The PDF path is the Documents/Biodata/PDF folder plus the name kept in
        // BioDataState.fileName.
        assertTrue(preview.pdfFile().getPath().endsWith("/Documents/Biodata/PDF/" + BioDataState.fileName));

        // Edit reopens the photo step with the record id and type "edit". Change opens the picker
        // with no extras, which is the mode that leads back to the preview.
        preview.findViewById(R.id.tvEdit).performClick();
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(act_Photos.class.getName(), edit.getComponent().getClassName());
        assertEquals(id, edit.getStringExtra("id"));
        assertEquals("edit", edit.getStringExtra("type"));
        preview.findViewById(R.id.tvChange).performClick();
        Intent change = shadowOf(preview).getNextStartedActivity();
        assertEquals(act_ListTemplate.class.getName(), change.getComponent().getClassName());
        assertNull(change.getExtras());
    }

    @Test
    public void previewTakesTheTemplateFromTheIntentBeforeTheStoredOne() throws Exception {
        SampleBiodata.save(7);
        // The intent's htmlType 4 overrides the stored 7; each template's colour shows which one
        // was rendered.
        Intent intent = new Intent().putExtra("htmlType", 4);
        act_PDF_WebView preview = Robolectric.buildActivity(act_PDF_WebView.class, intent).setup().get();
        assertTrue(preview.html.contains("#283593"));
        assertFalse(preview.html.contains("#2E7D32"));
    }
}
