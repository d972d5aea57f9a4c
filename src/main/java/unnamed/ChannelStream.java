/*
 * Extends ManagedStream with calls to read or write a Request, write a Response or Message, and
 * flush a buffer. The transfer calls may throw ConfigurationException or IOException, while
 * tryConsume and flushBuffer throw only IOException.
 */
package unnamed;

import java.io.IOException;

public interface ChannelStream extends ManagedStream {
    Request readRequest() throws ConfigurationException, IOException;

    void writeRequest(Request request) throws ConfigurationException, IOException;

    boolean tryConsume(int i) throws IOException;

    void writeResponse(Response response) throws ConfigurationException, IOException;

    void writeMessage(Message message) throws ConfigurationException, IOException;

    void flushBuffer() throws IOException;
}
