// Stand-in for the VPN SDK (not served by any registry here): service connection.
package unified.vpn.sdk;

/** Connection to the VPN service; a the service. */
public class jc_2 {
    public final dc_2 a = new dc_2();
}
