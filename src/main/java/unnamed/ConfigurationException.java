/*
 * Checked exception. The constructor that takes a cause passes only the message to super and then
 * attaches the cause through initCause.
 */
package unnamed;

public class ConfigurationException
        extends Exception {
    public ConfigurationException() {
    }

    public ConfigurationException(String message) {
        super(message);
    }

    public ConfigurationException(String message, Throwable cause) {
        super(message);
        initCause(cause);
    }
}
