/*
 * Immutable two-string key, equal when both strings match and hashed from their concatenation;
 * both fields must be non-null, or equals throws NullPointerException.
 */
package unnamed;

public final class CacheKey {
    public final String primary;
    public final String secondary;

    public CacheKey(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheKey)) return false;

        CacheKey cacheKey = (CacheKey) o;
        return primary.equals(cacheKey.primary) && secondary.equals(cacheKey.secondary);
    }

    @Override
    public final int hashCode() {
        // Equal keys always concatenate to the same string, so this agrees with equals; unequal
        // pairs such as ("ab","c") and ("a","bc") merely collide.
        return (primary + secondary).hashCode();
    }
}
