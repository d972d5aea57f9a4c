/*
 * Iterates plain objects and also offers a typed step that returns the next Attribute.
 */
package unnamed;

import java.util.Iterator;

public interface AttributeIterator extends Iterator<Object> {
    Attribute nextAttribute();

    @Override
    boolean hasNext();
}
