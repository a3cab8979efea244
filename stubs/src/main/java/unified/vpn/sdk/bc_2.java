// Stand-in for the VPN SDK (not served by any registry here): state read step.
package unified.vpn.sdk;

/** Chain steps on the VPN service. */
public final class bc_2 {
    /** Reads the VPN state from the bound service. */
    public static final Continuation<dc_2, ci> b = task -> og.state;

    private bc_2() {
    }
}
