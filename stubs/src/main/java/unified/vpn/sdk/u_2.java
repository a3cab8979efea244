// Stand-in for the VPN SDK (not served by any registry here): completion step.
package unified.vpn.sdk;

/** Chain steps that complete a v8_2. */
public final class u_2 {
    private u_2() {
    }

    /** A step that gives the previous step's outcome to source. */
    public static Continuation<ci, Void> a(v8_2 source) {
        return task -> {
            source.task.finish(task.getResult(), task.getError());
            return null;
        };
    }
}
