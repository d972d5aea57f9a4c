/*
 * Describes content that can be opened as an InputStream or written to an OutputStream. It reports
 * whether it is repeatable, empty or chunked, gives its length, and exposes two Element values.
 * openStream may throw UnsupportedOperationException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Payload {
    InputStream openStream() throws IOException, UnsupportedOperationException;

    void writeTo(OutputStream outputStream) throws IOException;

    boolean isRepeatable();

    boolean isEmpty();

    boolean isChunked();

    long getContentLength();

    Element getPrimaryElement();

    Element getSecondaryElement();
}
