/*
 * Handler passed along with the VPN config. Its b method records a successful connection in the
 * start screen's history through the parent's activity, and its a method ignores the error.
 */
package app.callbacks;

import unified.vpn.sdk.o1_2;
import unified.vpn.sdk.wh;

public class VpnStateCallback implements o1_2 {
    public final VpnConnectCallback parent;

    public VpnStateCallback(VpnConnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a(wh error) {
    }

    @Override
    public void b() {
        parent.activity.updateConnectionHistory(true);
    }
}
