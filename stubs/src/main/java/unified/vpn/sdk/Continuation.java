// Stand-in for the VPN SDK (not served by any registry here): a task step.
package unified.vpn.sdk;

/** A step run when a task is done; its return value (or wh thrown) completes the next task. */
public interface Continuation<T, R> {
    R then(Task<T> task) throws wh;
}
