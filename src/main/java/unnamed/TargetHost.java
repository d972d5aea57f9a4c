/*
 * Value object for a host name, port and scheme, with an InetAddress when one is supplied, held in
 * final fields. Construction lowercases the scheme, or uses http when it is null. It also keeps a
 * root-locale lowercase copy of the host name for comparison, while the name as given is used for
 * display. equals and hashCode both use the lowercase host, port, scheme and address, so names
 * that differ only in letter case compare equal. Both string forms leave the port out when it is
 * -1.
 */
package unnamed;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Locale;

public final class TargetHost
        implements Serializable, Cloneable {
    protected final InetAddress address;
    protected final String hostName;
    protected final String normalizedHost;
    protected final int port;
    protected final String schemeName;

    public TargetHost(String host, int port, String scheme) {
        // The host name is stored as returned by Validator.checkString, but the lowercase copy
        // below is taken from the raw argument.
        this.hostName = Validator.checkString(host, "Host name");
        this.normalizedHost = host.toLowerCase(Locale.ROOT);
        if (scheme != null) {
            this.schemeName = scheme.toLowerCase(Locale.ROOT);
        } else {
            this.schemeName = "http";
        }
        this.port = port;
        // A host built from a name alone has no address, and equals and hashCode then treat that
        // address as absent.
        this.address = null;
    }

    public TargetHost(String host, int port) {
        this(host, port, null);
    }

    public TargetHost(InetAddress address, int port, String scheme) {
        // Arguments are evaluated left to right, so the address check runs before getHostName is
        // called on the same object.
        this(Validator.checkArgument(address, "Inet address"), address.getHostName(), port, scheme);
    }

    public TargetHost(InetAddress address, String hostname, int port, String scheme) {
        this.address = Validator.checkArgument(address, "Inet address");
        this.hostName = Validator.checkArgument(hostname, "Hostname");
        this.normalizedHost = this.hostName.toLowerCase(Locale.ROOT);
        if (scheme != null) {
            this.schemeName = scheme.toLowerCase(Locale.ROOT);
        } else {
            this.schemeName = "http";
        }
        this.port = port;
    }

    public String getHostName() {
        return this.hostName;
    }

    public int getPort() {
        return this.port;
    }

    public String getSchemeName() {
        return this.schemeName;
    }

    public InetAddress getAddress() {
        return this.address;
    }

    public String toUriString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(this.schemeName);
        buffer.append("://");
        buffer.append(this.hostName);
        if (this.port != -1) {
            buffer.append(':');
            buffer.append(Integer.toString(this.port));
        }
        return buffer.toString();
    }

    public String toHostString() {
        // The capacity of hostName length plus 6 covers the colon and up to five port digits, and
        // the builder grows if more are needed. Example: host a.b with port 80 gives a.b:80.
        if (this.port != -1) {
            return new StringBuilder(this.hostName.length() + 6).append(this.hostName).append(":").append(Integer.toString(this.port)).toString();
        }
        return this.hostName;
    }

    @Override
    public String toString() {
        return toUriString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof TargetHost) {
            TargetHost that = (TargetHost) obj;
            // Example: HOST.com and host.com with port 80, the same scheme and both addresses null
            // compare equal. If only one side has an address, they are not equal.
            return this.normalizedHost.equals(that.normalizedHost) && this.port == that.port && this.schemeName.equals(that.schemeName) && (this.address == null ? that.address == null : this.address.equals(that.address));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The address is folded in only when present, which keeps the hash consistent with equals,
        // where two null addresses match.
        int hash = 17;
        hash = HashCodes.combine(hash, this.normalizedHost);
        hash = HashCodes.combine(hash, this.port);
        hash = HashCodes.combine(hash, this.schemeName);
        if (this.address != null) {
            hash = HashCodes.combine(hash, this.address);
        }
        return hash;
    }

    @Override
    public Object clone()
            throws CloneNotSupportedException {
        // Returns the result of Object.clone, which is allowed because the class implements
        // Cloneable.
        return super.clone();
    }
}
