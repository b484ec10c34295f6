// Stand-in for the ad SDK's string helper (not served by any registry).
package unnamed;

public final class Strings {
    private Strings() {
    }

    /** text followed by number, built in a buffer of the given starting capacity. */
    public static String concat(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
