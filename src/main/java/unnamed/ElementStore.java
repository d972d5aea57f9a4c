package unnamed;

/**
 * addLocator and getLocator are deprecated and kept alongside the element methods.
 */
public interface ElementStore {
    void addElement(Element element);

    void addElements(Element[] elements);

    @Deprecated
    void addLocator(Locator locator);

    void setAlias(String str1, String str2);

    Element[] getElementsByName(String str);

    Element getElement(String str);

    ElementGroup getGroup();

    Element[] getAllElements();

    ElementIterator iterateElements();

    ElementIterator iterateElementsByName(String str);

    void removeElement(String str);

    boolean hasElement(String str);

    @Deprecated
    Locator getLocator();

    void setProperty(String str1, String str2);
}
