/*
 * IOException subtype that carries only a message.
 */
package unnamed;

import java.io.IOException;

public class InvalidDataException extends IOException {

    public InvalidDataException(String message)
    {
        super(message);
    }
}
