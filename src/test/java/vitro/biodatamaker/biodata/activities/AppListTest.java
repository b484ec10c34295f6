/*
 * Checks under Robolectric that the two app-list screens, Thankyou_act and act_Thankyou, fetch a
 * JSON app list over HTTP, fill their RecyclerView and fire a view intent for the tapped entry,
 * and that both still close when the fetch fails. Each test stores the list in a temporary folder
 * served by StandInServer. It writes the app-list URL preference through open before building a
 * screen, then polls the main looper with await until the asynchronous answer has been bound. The
 * server starts before every test and stops after it, so a test can stop it early to leave nothing
 * listening.
 */
package vitro.biodatamaker.biodata.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;
import unnamed.ApiClient;
import vitro.biodatamaker.biodata.AppHost;
import vitro.biodatamaker.biodata.BioDataApp;
import vitro.biodatamaker.biodata.R;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
    /**
     * The folder is the server's data root; JUnit creates it before each test and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        AppHost.startProviders();
        // Port 0 lets the system choose a free port, which is read back on the next line to build
        // base.
        server = StandInServer.start(0, data.getRoot().toPath());
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // The screens request base and expect these two entries back. Entry 1's logo points at the
        // same server and entry 2's logo is empty, so both logo cases get bound.
        Files.write(data.newFolder("applist").toPath().resolve("vitro.biodatamaker.biodata.json"), ("["
                + "{\"id\":1,\"appname\":\"Alpha\",\"logourl\":\"" + base + "alpha.png\",\"appurl\":\"https://alpha.example/\"},"
                + "{\"id\":2,\"appname\":\"Beta\",\"logourl\":\"\",\"appurl\":\"https://beta.example/\"}]").getBytes());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private <T extends Activity> T open(Class<T> screen, String appListUrl) {
        // The preference must be written before the activity is built because the screen reads the
        // URL during setup; apply updates the in-memory preferences at once even though the disk
        // write is deferred.
        PreferenceManager.getDefaultSharedPreferences(BioDataApp.instance).edit().putString(ApiClient.APP_LIST_URL, appListUrl).apply();
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Runs the main looper until the answer from the network thread is in (10 s at most). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Both steps are needed: the sleep gives the network thread time to answer, and idling
        // runs the callback it posted to the main thread, which fills the list.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The condition is checked once more so that a timeout fails here, instead of letting
        // later asserts run against an empty list.
        assertTrue("answer in", done.getAsBoolean());
    }

    private static String openApp(Activity screen, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so this is
        // only called after await has seen the children.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the launch
        // caused by this click.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void bothScreensFillFromTheServerAndOpenTheTappedApp() throws Exception {
        Thankyou_act more = open(Thankyou_act.class, base);
        RecyclerView list = more.findViewById(R.id.recapplist);
        await(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Alpha", "Beta"), AppHost.texts(list));
        assertEquals("https://beta.example/", openApp(more, list, 1));

        act_Thankyou exit = open(act_Thankyou.class, base);
        RecyclerView grid = exit.findViewById(R.id.recapplist);
        await(() -> grid.getChildCount() == 2);
        // act_Thankyou lays the same entries out as a three-column grid.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Alpha", "Beta"), AppHost.texts(grid));
        assertEquals("https://alpha.example/", openApp(exit, grid, 0));
        exit.findViewById(R.id.tvYes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void screensStayUsableWhenTheServerFailsOrIsDown() throws Exception {
        // Nothing was written under this path, so the request gets an error answer instead of the
        // list.
        Thankyou_act more = open(Thankyou_act.class, base + "nothing/");
        // A failure shows only as a log entry under AppListCallback. ShadowLog keeps entries for
        // the whole test, so the second screen waits for a count of two.
        await(() -> ShadowLog.getLogsForTag("AppListCallback").size() == 1);
        assertEquals(0, more.adapter.getItemCount());
        more.findViewById(R.id.backBtn).performClick();
        assertTrue(more.isFinishing());

        // With the server stopped, the second request fails while connecting rather than with an
        // HTTP answer.
        server.stop(0);
        act_Thankyou exit = open(act_Thankyou.class, base);
        await(() -> ShadowLog.getLogsForTag("AppListCallback").size() == 2);
        assertEquals(0, exit.adapter.getItemCount());
        exit.findViewById(R.id.tvExit).performClick();
        assertTrue(exit.isFinishing());
    }
}
