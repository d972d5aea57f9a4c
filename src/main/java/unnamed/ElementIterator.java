/*
 * Iterates plain objects and also offers a typed step that returns the next Element.
 */
package unnamed;

import java.util.Iterator;

public interface ElementIterator extends Iterator<Object> {
    Element nextElement();

    @Override
    boolean hasNext();
}
