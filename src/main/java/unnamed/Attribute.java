/*
 * Declares read access to a key, a value and headers fetched by index or by name.
 */
package unnamed;

public interface Attribute {
    Header getHeaderByIndex(int i);

    Header getHeaderByName(String name);

    String getKey();

    String getValue();

    Header[] getHeaders();

    int getCount();
}
