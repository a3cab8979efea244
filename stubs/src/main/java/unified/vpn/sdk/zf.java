// Stand-in for the VPN SDK (not served by any registry here): VPN state listener.
package unified.vpn.sdk;

/** Hears VPN state changes (b) and VPN errors (i); added to gh.c().d. */
public interface zf {
    void b(ci state);

    void i(wh error);
}
