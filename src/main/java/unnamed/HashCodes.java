/*
 * Folds a hash into a seed as seed * 37 + hash, wrapping on overflow; a null object counts as 0.
 */
package unnamed;

public final class HashCodes {

    public static int combine(int seed, int hash) {
        return seed * 37 + hash;
    }

    public static int combine(int seed, Object o) {
        return combine(seed, o == null ? 0 : o.hashCode());
    }
}
