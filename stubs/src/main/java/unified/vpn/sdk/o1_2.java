// Stand-in for the VPN SDK (not served by any registry here): completion callback.
package unified.vpn.sdk;

/** Answer of an SDK call without a result: b() on success, a(error) on failure. */
public interface o1_2 {
    /** A callback that ignores the answer. */
    o1_2 a = new o1_2() {
        @Override
        public void b() {
        }

        @Override
        public void a(wh error) {
        }
    };

    void b();

    void a(wh error);
}
