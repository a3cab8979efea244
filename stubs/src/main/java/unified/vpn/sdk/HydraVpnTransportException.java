// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** A failure of the hydra transport. */
public class HydraVpnTransportException extends VpnTransportException {
    public HydraVpnTransportException(int code, String message) {
        super(code, message);
    }
}
