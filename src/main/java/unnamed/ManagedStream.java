/*
 * Closeable stream contract with two state queries, isActive and isReady, a buffer-size setter,
 * and flush and close calls that may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

public interface ManagedStream extends Closeable {
    boolean isActive();

    void flush() throws IOException;

    boolean isReady();

    void setBufferSize(int size);

    @Override
    void close() throws IOException;
}
