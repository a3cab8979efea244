// Stand-in for the VPN SDK (not served by any registry here): VPN service.
package unified.vpn.sdk;

import java.util.concurrent.Executor;

import tasks.TaskExecutors;

/** The VPN service: a() binds to it; n and o are where its steps run (the main looper). */
public class dc_2 {
    public final Executor n = TaskExecutors.executor;
    public final Executor o = TaskExecutors.executor;

    /** A task that gives this service once bound. */
    public Task<dc_2> a() {
        wh error = og.take();
        return Task.of(error == null ? this : null, error);
    }
}
