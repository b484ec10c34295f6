package unnamed;

/**
 * Starts a StringBuilder with the text of a value; a null value gives "null".
 */
public final class BuilderHelper {
    public static StringBuilder builderOf(Object value) {
        return new StringBuilder(String.valueOf(value));
    }
}
