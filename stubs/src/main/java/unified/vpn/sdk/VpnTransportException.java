// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** The VPN transport failed with a code (e.g. 181 connection lost, 191 traffic exceeded). */
public class VpnTransportException extends wh {
    private final int code;

    public VpnTransportException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
