// Stand-in for the VPN SDK (not served by any registry here): the VPN session type.
package unified.vpn.sdk;

/** The VPN session as og.a().b() gives it; callers cast it to a1_2. */
public interface oh {
}
