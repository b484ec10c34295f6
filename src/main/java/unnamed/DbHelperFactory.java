/*
 * Lazily creates and caches one BiodataDbHelper per application context. The method is
 * synchronized, so concurrent first calls build only one helper.
 */
package unnamed;

import android.content.Context;

/**
 * Hands out the one BiodataDbHelper of the application, on the one database file.
 */
public final class DbHelperFactory {
    public static final String DATABASE_NAME = "biodata.db";
    public static final int DATABASE_VERSION = 1;

    private static BiodataDbHelper helper;
    private static Context owner;

    public static synchronized BiodataDbHelper getHelper(Context context) {
        Context app = context.getApplicationContext();
        // Activities and services of one app share the same application context, so all of them
        // get the same helper.
        if (helper == null || owner != app) {
            helper = new BiodataDbHelper(app, DATABASE_NAME, null, DATABASE_VERSION);
            owner = app;
        }
        return helper;
    }
}
