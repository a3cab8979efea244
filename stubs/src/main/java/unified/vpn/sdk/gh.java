// Stand-in for the VPN SDK (not served by any registry here): listener hub and session info.
package unified.vpn.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.TaskExecutors;

/**
 * The SDK's hub: a its settings, b the traffic listeners, d the state listeners (told of each
 * state change), f the VPN service connection; d() the current session.
 */
public final class gh {
    private static final gh INSTANCE = new gh();
    /** Where answers to the app run: the main looper. */
    public static final Executor l = TaskExecutors.executor;
    public final Settings a = new Settings();
    public final List<ei> b = new ArrayList<>();
    public final List<zf> d = new ArrayList<>();
    public final jc_2 f = new jc_2();

    private gh() {
    }

    public static gh c() {
        return INSTANCE;
    }

    /** The current session: credentials for the connected country's server, none while idle. */
    public Task<qe> d() {
        wh error = og.take();
        aa_2 credentials = og.state == ci.CONNECTED
                ? new aa_2(Collections.singletonList(new v3_2(og.country))) : null;
        return Task.of(error == null ? new qe(credentials) : null, error);
    }

    /** SDK settings; c(level) sets the log level. */
    public static final class Settings {
        int logLevel;

        public void c(int level) {
            logLevel = level;
        }
    }
}
