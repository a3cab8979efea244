// Stand-in for the VPN SDK (not served by any registry here): one listed country.
package unified.vpn.sdk;

/** A country the VPN can connect to; a() is its country code. */
public class o3_2 {
    private final String code;

    o3_2(String code) {
        this.code = code;
    }

    public String a() {
        return code;
    }
}
