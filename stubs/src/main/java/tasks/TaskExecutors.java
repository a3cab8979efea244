// Stand-in for the VPN SDK (not served by any registry here): the executor its task steps run on.
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Executors for task steps. */
public final class TaskExecutors {
    /** Runs work on the main looper. */
    public static final Executor executor = new Handler(Looper.getMainLooper())::post;

    private TaskExecutors() {
    }
}
