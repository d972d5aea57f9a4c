/*
 * Unit tests of TargetHost values. Equality and hash ignore the host name's case but not the port,
 * the scheme or a given address. String forms show the scheme, with http as default, and the port
 * only when one is set. Null, blank or space-containing host names and a null address are refused
 * with IllegalArgumentException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;

import org.junit.Test;

public class TargetHostTest {

    @Test
    public void equalityIgnoresHostCaseButNotAddressPortOrScheme() throws Exception {
        TargetHost lower = new TargetHost("example.org", 80, "HTTP");
        // The two-argument form gets the default scheme, which equals an explicit "HTTP".
        TargetHost upper = new TargetHost("Example.ORG", 80);
        assertEquals(lower, upper);
        assertEquals(lower.hashCode(), upper.hashCode());
        // The name keeps its case as given, even though comparison ignores case.
        assertEquals("Example.ORG", upper.getHostName());

        assertNotEquals(lower, new TargetHost("example.org", 8080));
        assertNotEquals(lower, new TargetHost("example.org", 80, "https"));
        // InetAddress.getByAddress with a name does no lookup, so the test needs no network.
        InetAddress address = InetAddress.getByAddress("example.org", new byte[]{127, 0, 0, 1});
        TargetHost withAddress = new TargetHost(address, "example.org", 80, null);
        // Giving an address makes a host differ from the same name without one.
        assertNotEquals(lower, withAddress);
        assertEquals(withAddress, new TargetHost(address, "EXAMPLE.org", 80, "http"));
    }

    @Test
    public void stringsShowSchemeAndPortOnlyWhenGiven() {
        TargetHost host = new TargetHost("example.org", 8080, null);
        assertEquals("http", host.getSchemeName());
        assertEquals("http://example.org:8080", host.toUriString());
        assertEquals("example.org:8080", host.toHostString());
        // A port of -1 means no port, so none is printed.
        TargetHost noPort = new TargetHost("example.org", -1, "FTP");
        assertEquals("ftp://example.org", noPort.toString());
        assertEquals("example.org", noPort.toHostString());
    }

    @Test
    public void nullOrBlankHostIsRefused() {
        // Rejects an empty string, blanks, and a name with a space inside.
        for (String bad : new String[]{null, "", "  ", "exa mple.org"}) {
            try {
                new TargetHost(bad, 80);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // The cast selects the InetAddress constructor rather than the String one.
            new TargetHost((InetAddress) null, 80, null);
            fail("accepted a null address");
        } catch (IllegalArgumentException expected) {
        }
    }
}
