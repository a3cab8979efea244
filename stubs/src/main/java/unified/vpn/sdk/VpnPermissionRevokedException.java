// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** The user took the VPN permission back. */
public class VpnPermissionRevokedException extends wh {
    public VpnPermissionRevokedException(String message) {
        super(message);
    }
}
