// Stand-in for the VPN SDK (not served by any registry here): task chains.
package unified.vpn.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** The outcome (result or error) of an SDK step, that later steps chain onto. */
public final class Task<T> {
    private boolean done;
    private T result;
    private wh error;
    private final List<Runnable> waiting = new ArrayList<>();

    static <T> Task<T> of(T result, wh error) {
        Task<T> task = new Task<>();
        task.finish(result, error);
        return task;
    }

    public T getResult() {
        return result;
    }

    public wh getError() {
        return error;
    }

    void finish(T value, wh failure) {
        List<Runnable> run;
        synchronized (this) {
            done = true;
            result = value;
            error = failure;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(r);
                return;
            }
        }
        r.run();
    }

    /** Runs next on executor once this task is done (success or error). */
    public <R> Task<R> e(Continuation<T, R> next, Executor executor, Object token) {
        Task<R> out = new Task<>();
        whenDone(() -> executor.execute(() -> {
            try {
                out.finish(next.then(this), null);
            } catch (wh failure) {
                out.finish(null, failure);
            }
        }));
        return out;
    }

    /** Like e, with a step that gives a task: its outcome completes the returned task. */
    public <R> Task<R> g(Continuation<T, Task<R>> next, Executor executor, Object token) {
        Task<R> out = new Task<>();
        Task<Task<R>> step = e(next, executor, token);
        step.whenDone(() -> {
            Task<R> inner = step.result;
            if (inner == null) {
                out.finish(null, step.error);
            } else {
                inner.whenDone(() -> out.finish(inner.result, inner.error));
            }
        });
        return out;
    }

    /** Like e, but next runs only after a success; an error passes on. */
    public <R> Task<R> o(Continuation<T, R> next, Executor executor, Object token) {
        return e(task -> {
            if (task.error != null) {
                throw task.error;
            }
            return next.then(task);
        }, executor, token);
    }

    /** This task's outcome, delayMs after it is done (on the main looper). */
    public Task<T> d(long delayMs) {
        Task<T> out = new Task<>();
        whenDone(() -> new Handler(Looper.getMainLooper())
                .postDelayed(() -> out.finish(result, error), delayMs));
        return out;
    }
}
