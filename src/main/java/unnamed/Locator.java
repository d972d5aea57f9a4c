/*
 * An empty interface; it gives implementers no methods to provide.
 */
package unnamed;

public interface Locator {
}
