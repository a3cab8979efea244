// Stand-in for the VPN SDK (not served by any registry here): state completion source.
package unified.vpn.sdk;

/** A state task that a chain step (u_2.a) completes; c() gives the task. */
public class v8_2 {
    final Task<ci> task = new Task<>();

    public Task<ci> c() {
        return task;
    }
}
