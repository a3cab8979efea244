/*
 * First step of the start screen's VPN connect chain. A true result from the SDK calls og.c with a
 * ConnectCallback built from the activity and a new VpnStringCallback that links back to this
 * object. An error or a false result is only logged.
 */
package app.callbacks;

import android.util.Log;

import ixrivan.randomvideocall.com.activity.StartActivity;
import ixrivan.randomvideocall.com.activity.ConnectCallback;

import unified.vpn.sdk.og;
import unified.vpn.sdk.wh;

public class VpnStatusCallback implements unified.vpn.sdk.b0_2 {
    public final StartActivity activity;

    public VpnStatusCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(wh error) {
        Log.d("TAG", "success: Somthing wend wrong");
    }

    @Override
    public void b(Object obj) {
        if ((Boolean) obj) {
            VpnStringCallback vpnStringCallback = new VpnStringCallback(this);
            og.c(new ConnectCallback(activity, vpnStringCallback));
            return;
        }
        Log.d("TAG", "success: Somthing wend wrong");
    }
}
