/*
 * Single static helper for reading form fields; callers test its result with isEmpty to detect a
 * blank field.
 */
package unnamed;

import android.widget.TextView;

/**
 * Text helpers of the form pages.
 */
public final class StringUtils {
    /** The field's text without surrounding whitespace. */
    public static String text(TextView view) {
        return view.getText().toString().trim();
    }
}
