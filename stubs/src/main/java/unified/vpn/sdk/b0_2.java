// Stand-in for the VPN SDK (not served by any registry here): result callback.
package unified.vpn.sdk;

/** Answer of an SDK call: b(result) on success, a(error) on failure. */
public interface b0_2<T> {
    void b(T result);

    void a(wh error);
}
