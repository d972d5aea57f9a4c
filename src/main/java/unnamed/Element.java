/*
 * Describes an item with a name, a title and attributes, and fetching the attributes may throw
 * SyntaxException.
 */
package unnamed;

public interface Element {
    Attribute[] getAttributes() throws SyntaxException;

    String getName();

    String getTitle();
}
