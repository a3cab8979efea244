// Stand-in for the VPN SDK (not served by any registry here): server credentials.
package unified.vpn.sdk;

import java.util.List;

/** Credentials of a session: j() the servers it is connected to. */
public class aa_2 {
    private final List<v3_2> servers;

    aa_2(List<v3_2> servers) {
        this.servers = servers;
    }

    public List<v3_2> j() {
        return servers;
    }
}
