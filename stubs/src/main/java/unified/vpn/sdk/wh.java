// Stand-in for the VPN SDK (not served by any registry here): base of its errors.
package unified.vpn.sdk;

/** An error the SDK answers with. */
public class wh extends Exception {
    public wh(String message) {
        super(message);
    }
}
