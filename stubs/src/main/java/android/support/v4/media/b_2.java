// Stand-in for the VPN SDK (not served by any registry here): callbacks as task steps.
package android.support.v4.media;

import unified.vpn.sdk.Continuation;
import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.o1_2;

/** Task steps that answer a callback with the previous step's outcome. */
public final class b_2 {
    private b_2() {
    }

    public static <T> Continuation<T, Void> e(b0_2<T> callback) {
        return task -> {
            if (task.getError() != null) {
                callback.a(task.getError());
            } else {
                callback.b(task.getResult());
            }
            return null;
        };
    }

    public static <T> Continuation<T, Void> f(o1_2 callback) {
        return task -> {
            if (task.getError() != null) {
                callback.a(task.getError());
            } else {
                callback.b();
            }
            return null;
        };
    }
}
