/*
 * Declares an empty generic interface; its type parameter constrains nothing.
 */
package unnamed;

public interface Options<T> {
}
