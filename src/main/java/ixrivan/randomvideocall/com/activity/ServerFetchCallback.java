package ixrivan.randomvideocall.com.activity;

import unified.vpn.sdk.aa_2;
import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.qe;
import unified.vpn.sdk.v3_2;
import unified.vpn.sdk.wh;

/**
 * Passes the fetched result on to callback.callback as a single string.
 */
public class ServerFetchCallback implements b0_2 {

    public final ConnectCallback callback;

    public ServerFetchCallback(ConnectCallback connectCallback) {
        this.callback = connectCallback;
    }

    @Override
    public void a(wh error) {
        // An error gives an empty string, the same as a result with no entries, so the listener
        // cannot tell the two apart.
        callback.callback.b("");
    }

    @Override
    public void b(Object result) {
        qe appSettings = (qe) result;
        b0_2 listener = callback.callback;
        aa_2 serverCredentials = appSettings.d;
        // Throws NullPointerException when appSettings.d is null, instead of passing on an empty
        // string.
        // pass on the first entry's value, or an empty string when there is none
        listener.b(serverCredentials.j().size() > 0 ? ((v3_2) serverCredentials.j().get(0)).b() : "");
    }
}
