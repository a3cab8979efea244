/*
 * Receives a string result from the VPN SDK and hands it to EmptyCheckRunnable on the activity's
 * UI thread, reaching the activity through statusCallback. Errors are ignored.
 */
package app.callbacks;

import unified.vpn.sdk.wh;

public class VpnStringCallback implements unified.vpn.sdk.b0_2 {
    public final VpnStatusCallback statusCallback;

    public VpnStringCallback(VpnStatusCallback vpnStatusCallback) {
        this.statusCallback = vpnStatusCallback;
    }

    @Override
    public void a(wh error) {
    }

    @Override
    public void b(Object obj) {
        statusCallback.activity.runOnUiThread(new EmptyCheckRunnable(this, (String) obj));
    }
}
