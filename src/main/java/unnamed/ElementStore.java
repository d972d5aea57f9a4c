/*
 * Declares a store of Element objects. Elements are added one at a time or as an array, looked up
 * singly or as all matches for a name, iterated in full or by name, removed, tested for presence,
 * and given aliases and properties. The locator getter and setter are deprecated.
 */
package unnamed;

public interface ElementStore {
    void addElement(Element element);

    void addElements(Element[] elements);

    @Deprecated
    void addLocator(Locator locator);

    void setAlias(String str1, String str2);

    Element[] getElementsByName(String name);

    Element getElement(String name);

    ElementGroup getGroup();

    Element[] getAllElements();

    ElementIterator iterateElements();

    ElementIterator iterateElementsByName(String name);

    void removeElement(String name);

    boolean hasElement(String name);

    @Deprecated
    Locator getLocator();

    void setProperty(String name, String value);
}
