/*
 * Runs on the UI thread with a string result from the VPN SDK. An empty result makes the start
 * activity connect to region "us"; any other result does nothing.
 */
package app.callbacks;

public class EmptyCheckRunnable implements Runnable {
    public final VpnStringCallback callback;
    public final String result;

    public EmptyCheckRunnable(VpnStringCallback vpnStringCallback, String str) {
        this.callback = vpnStringCallback;
        this.result = str;
    }

    @Override
    public void run() {
        if (this.result.equals("")) {
            callback.statusCallback.activity.connectToRegion("us");
        }
    }
}
