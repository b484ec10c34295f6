/*
 * Holds the chosen language code and applies it to the default locale and to a context's
 * resources.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's chosen language. BioDataApp loads the stored "lan" value into lan at start, and
 * applyLanguage puts it into the default locale and the resources' configuration.
 */
public final class LanguageSettings {
    public static String lan = "en";

    public static void applyLanguage(Context context) {
        // A bare language code such as en becomes a Locale with no country.
        Locale locale = new Locale(lan);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // Changes the resources reached through this context. Views that are already inflated keep
        // their old text until they are recreated.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
