/*
 * Extends Element with a Value and an integer index.
 */
package unnamed;

public interface IndexedElement extends Element {
    Value getValue();

    int getIndex();
}
