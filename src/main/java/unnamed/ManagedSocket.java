/*
 * A managed stream that also reports the remote address and port.
 */
package unnamed;

import java.net.InetAddress;

public interface ManagedSocket extends ManagedStream {
    InetAddress getRemoteAddress();

    int getRemotePort();
}
