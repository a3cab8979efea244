package ixrivan.randomvideocall.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import backend.LocalBackend;

/** Shared steps of the Robolectric tests: the local servers and waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void startBackend() throws Exception {
        LocalBackend.start();
        LocalBackend.reset();
    }

    /** Runs the main looper (and lets the app's worker threads answer) until {@code done} holds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity {@code activity} started, or null. */
    public static String nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
