// Stand-in for the VPN SDK (not served by any registry here): login method.
package unified.vpn.sdk;

/** How to log in, e.g. "anonymous". */
public class h_2 {
    final String method;

    public h_2(String method) {
        this.method = method;
    }
}
