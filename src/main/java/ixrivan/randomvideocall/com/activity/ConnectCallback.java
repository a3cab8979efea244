/*
 * Turns state reports into results for the wrapped string callback. On ci.CONNECTED it starts a
 * follow-up call through gh.c().d().e(...) with a ServerFetchCallback built on this object. Any
 * other state reports an empty string, and errors pass to callback.a unchanged.
 */
package ixrivan.randomvideocall.com.activity;

import android.support.v4.media.b_2;

import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.ci;
import unified.vpn.sdk.gh;
import unified.vpn.sdk.wh;

public class ConnectCallback implements b0_2<ci> {
    public final b0_2<String> callback;

    public ConnectCallback(StartActivity startActivity, b0_2<String> callback) {
        this.callback = callback;
    }


    @Override
    public void b(ci state) {
        if (state == ci.CONNECTED) {
            gh.c()
                    .d()
                    .e(
                            b_2.e(
                                    new ServerFetchCallback(this)),
                            gh.l, null
                    );
        } else {
            callback.b("");
        }
    }



    @Override
    public void a(wh e) {
        callback.a(e);
    }
}
