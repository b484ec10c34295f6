/*
 * Builds the Retrofit client for the app-list server. The base address is kept in the default
 * shared preferences, so it can change without a new build.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import vitro.biodatamaker.biodata.BioDataApp;

/**
 * The app-list server's client. Each server address is a setting in the default preferences:
 * "app_list_url" (the app-list server, by default the stand-in on this machine) and
 * "store_page_url" (the store page the update check reads, followed by the package name).
 * Answers come back on the main thread, as Retrofit does on Android, on any platform.
 */
public final class ApiClient {
    public static final String APP_LIST_URL = "app_list_url";
    public static final String STORE_PAGE_URL = "store_page_url";

    /**
     * Returns the stored string for key, or defaultValue when the key was never written.
     */
    public static String setting(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * A new client is built on every call and reads the setting each time, so a changed address
     * takes effect on the next call. Retrofit rejects a base URL that lacks a trailing slash, so
     * the stored value must end with one.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(setting(BioDataApp.instance, APP_LIST_URL, "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(BioDataApp.instance))
                .build();
    }
}
