// Stand-in for the VPN SDK (not served by any registry here): stop step.
package unified.vpn.sdk;

/** Chain step that stops the session's VPN for a reason; kind is the step's code (1: stop). */
public class n0_2 implements Continuation<Void, Task<Void>> {
    private final a1_2 session;
    private final String reason;

    public n0_2(a1_2 session, String reason, int kind) {
        this.session = session;
        this.reason = reason;
    }

    @Override
    public Task<Void> then(Task<Void> previous) {
        return session.stop(reason);
    }
}
