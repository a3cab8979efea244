// Stand-in for the VPN SDK (not served by any registry here): error.
package unified.vpn.sdk;

/** The network could not be reached. */
public class NetworkRelatedException extends wh {
    public NetworkRelatedException(String message) {
        super(message);
    }
}
