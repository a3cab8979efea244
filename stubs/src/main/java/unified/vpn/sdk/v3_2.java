// Stand-in for the VPN SDK (not served by any registry here): one server.
package unified.vpn.sdk;

/** A VPN server; b() its country code. */
public class v3_2 {
    private final String country;

    v3_2(String country) {
        this.country = country;
    }

    public String b() {
        return country;
    }
}
