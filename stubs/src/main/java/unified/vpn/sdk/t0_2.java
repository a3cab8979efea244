// Stand-in for the VPN SDK (not served by any registry here): the transports it offers.
package unified.vpn.sdk;

/** The transports: a() hydra, d() OpenVPN over TCP, e() OpenVPN over UDP. */
public final class t0_2 {
    private t0_2() {
    }

    public static cg a() {
        return new cg("hydra");
    }

    public static cg d() {
        return new cg("openvpn_tcp");
    }

    public static cg e() {
        return new cg("openvpn_udp");
    }
}
