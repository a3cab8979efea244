// Stand-in for the VPN SDK (not served by any registry here): the VPN session og.a().b() hands out.
package unified.vpn.sdk;

import java.util.concurrent.Executor;

import tasks.TaskExecutors;

/** The VPN session: a(config, callback) starts the VPN to a location, n0_2 stops it. */
public class a1_2 implements oh {
    /** Where the session's callers continue: the main looper. */
    public final Executor e = TaskExecutors.executor;
    /** A done task that the session's step chains start from. */
    public final Task<Void> f = Task.of(null, null);

    /** Starts the VPN to config's location; needs a login. */
    public void a(oe config, o1_2 callback) {
        wh error = og.take();
        if (error == null && !og.loggedIn) {
            error = new PartnerApiException("NOT_AUTHORIZED");
        }
        if (error == null) {
            og.change(ci.CONNECTED, config.location);
        } else {
            og.fail(error);
        }
        wh result = error;
        og.post(() -> {
            if (result != null) {
                callback.a(result);
            } else {
                callback.b();
            }
        });
    }

    /** Stops the VPN; reason names why (e.g. "m_ui", the user). */
    Task<Void> stop(String reason) {
        wh error = og.take();
        if (error == null) {
            og.change(ci.IDLE, null);
        }
        return Task.of(null, error);
    }
}
