/*
 * Picks the public folder root by platform level and appends a folder path to it.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders live under Documents/ on Android 11 (R) and later, and at the external
 * storage root before, as act_Album lists them. getDirectory("/Biodata") names the album folder.
 */
public final class FileHelper {
    public static File getDirectory(String folder) {
        File root = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                : Environment.getExternalStorageDirectory();
        // Joined as text, so folder must start with a slash. The folder is only named here, not
        // created.
        return new File(root.getPath() + folder);
    }
}
