// Stand-in for the VPN SDK (not served by any registry here): current session.
package unified.vpn.sdk;

/** The current session; d its server credentials, null while the VPN is idle. */
public class qe {
    public final aa_2 d;

    qe(aa_2 credentials) {
        this.d = credentials;
    }
}
