/*
 * Robolectric helpers shared by the app tests: they register content providers, turn started
 * intents into running activities, and read back what a screen shows. open and next chain so a
 * test can follow the app from one screen to the one it launched.
 */
package vitro.biodatamaker.biodata;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What a device does for the app under Robolectric: starts the content providers the manifest
 * declares and opens activities from the intents the app starts.
 */
public final class AppHost {
    public static void startProviders() {
        // Picasso gets its context from this provider, so screens that load images need it created
        // first.
        Robolectric.setupContentProvider(PicassoProvider.class, "vitro.biodatamaker.biodata.com.squareup.picasso");
    }

    /**
     * The process lifecycle provider. Its owner is one static object that outlives a test, and once
     * started it would call the next test's AppOpenManager before any activity exists; so only the
     * start command, which runs alone, starts it.
     */
    public static void startProcessLifecycle() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "vitro.biodatamaker.biodata.lifecycle-process");
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // The class is resolved by name from the intent's component, so the intent must be
        // explicit; asSubclass throws ClassCastException for a class that is not an activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create and resume and makes the window visible, so the
        // returned activity is on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity started, opened. */
    public static Activity next(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each started screen is opened
        // once; when nothing was started it returns null and open fails.
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** The launcher intent, as the home screen sends it. */
    public static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view hides its whole subtree, so none of its children are visited.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty texts are skipped, and children are walked in index order, depth first, so a
        // parent's text comes before its children's; a visible layout holding "A", an empty view
        // and a gone "B" yields just ["A"].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
