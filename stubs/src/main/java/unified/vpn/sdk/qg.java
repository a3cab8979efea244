// Stand-in for the VPN SDK (not served by any registry here): state callback for a listener.
package unified.vpn.sdk;

/** Passes the answer of og.c (the VPN state) on to a state listener. */
public class qg implements b0_2<ci> {
    private final zf listener;

    public qg(zf listener) {
        this.listener = listener;
    }

    @Override
    public void b(ci state) {
        listener.b(state);
    }

    @Override
    public void a(wh error) {
        listener.i(error);
    }
}
