// Stand-in for the VPN SDK (not served by any registry here): traffic listener.
package unified.vpn.sdk;

/** Hears traffic counts (bytes sent, received); added to gh.c().b. No tunnel, so no traffic. */
public interface ei {
    void a(long tx, long rx);
}
