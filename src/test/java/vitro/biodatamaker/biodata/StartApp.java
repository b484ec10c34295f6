/*
 * Runs the whole app start as a single test, using AppHost for providers, screens and text
 * reading.
 */
package vitro.biodatamaker.biodata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ApiClient;

/**
 * Starts the app in its host here (see README): the application and the manifest's providers,
 * the launcher activity, the splash timers; then prints each screen that opens and its texts.
 * The server addresses point at the stand-in server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The server addresses are stored in preferences before anything starts, so they are in
        // place when the app first reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(ApiClient.APP_LIST_URL, "http://127.0.0.1:8080/")
                .putString(ApiClient.STORE_PAGE_URL, "http://127.0.0.1:8080/store?id=")
                .apply();
        AppHost.startProviders();
        // Started only here, because this command runs by itself; the other app tests leave it
        // off.
        AppHost.startProcessLifecycle();
        Activity splash = AppHost.open(AppHost.launcher());
        print(splash);
        // Seven seconds covers the splash timers, which move on by 6 s, so the splash has already
        // started its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        print(AppHost.next(splash));
    }

    private static void print(Activity screen) {
        System.out.println("Screen: " + screen.getLocalClassName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
