// Stand-in for the VPN SDK (not served by any registry here): VPN state.
package unified.vpn.sdk;

/** State of the VPN. */
public enum ci {
    IDLE,
    CONNECTED
}
