// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** The user did not grant the VPN permission. */
public class VpnPermissionDeniedException extends wh {
    public VpnPermissionDeniedException(String message) {
        super(message);
    }
}
