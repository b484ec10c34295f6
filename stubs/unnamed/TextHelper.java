// Stand-in for the libraries' string-building helper (renamed here; not served under this name).
package unnamed;

public final class TextHelper {
    private TextHelper() {
    }

    /** Appends each part (null as "null") to builder and returns the whole text. */
    public static String concat(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
