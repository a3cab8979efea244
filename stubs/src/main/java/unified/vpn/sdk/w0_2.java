// Stand-in for the VPN SDK (not served by any registry here): state delivery step.
package unified.vpn.sdk;

/** Chain step that hands a state (or error) to a state listener; kind is the step's code. */
public class w0_2 implements Continuation<ci, Void> {
    private final zf listener;

    public w0_2(zf listener, int kind) {
        this.listener = listener;
    }

    @Override
    public Void then(Task<ci> task) {
        if (task.getError() != null) {
            listener.i(task.getError());
        } else {
            listener.b(task.getResult());
        }
        return null;
    }
}
