// Stand-in for the VPN SDK (not served by any registry here): transport setting.
package unified.vpn.sdk;

/** A transport the VPN may use, by name. */
public class cg {
    final String name;

    cg(String name) {
        this.name = name;
    }
}
