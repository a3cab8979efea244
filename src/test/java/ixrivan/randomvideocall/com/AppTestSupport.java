/*
 * Resets the app's static state and the local backend, loads the ad settings, and polls the main
 * looper for the Robolectric screen tests. Tests call freshStart first, usually from @Before. They
 * call loadAdSettings when a screen needs the settings in place, and waitFor wherever an answer
 * arrives from a worker thread.
 */
package ixrivan.randomvideocall.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.anythink.core.api.ATSDK;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ads.AdConfig;
import ads.AdManager;
import ads.AdReadyCallback;
import backend.LocalBackend;
import networktools.VolleySingleton;
import unified.vpn.sdk.og;

/** Shared steps of the Robolectric tests: the local servers and waiting on the main looper. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /**
     * As at a fresh start, with the servers up and their shipped data: ad SDKs answering no fill, no
     * ad settings, no AdManager and no ad counted, the VPN SDK idle, and no answer of an earlier
     * test still on its way (Robolectric keeps statics between tests but drops the main looper's
     * posts, so an ad load left waiting on them would never answer).
     */
    public static void freshStart() throws Exception {
        // Both calls always run. start brings the servers up, and reset then puts back the shipped
        // data in case an earlier test changed what they answer.
        LocalBackend.start();
        LocalBackend.reset();
        // The predicate accepts every request, so everything still queued is cancelled and cannot
        // answer into the next test.
        VolleySingleton.getInstance(RuntimeEnvironment.getApplication()).cancelAll(request -> true);
        MobileAds.testFill = AudienceNetworkAds.testFill = ATSDK.testFill = StartAppSDK.testFill = false;
        AdConfig.configLoaded = false;
        AdConfig.interstitialCount = 0;
        AdManager.instance = null;
        AdManager.callback = null;
        og.reset();
    }

    /** The ad settings in place as the splash leaves them (AdConfig.initialize). */
    public static void loadAdSettings() {
        // Cleared first so the wait below sees this load finish, not a flag an earlier load left
        // set.
        AdConfig.configLoaded = false;
        AdConfig.initialize(Robolectric.buildActivity(Activity.class).setup().get(), new AdReadyCallback() { });
        waitFor(() -> AdConfig.configLoaded);
    }

    /** Runs the main looper (and lets the app's worker threads answer) until {@code done} holds. */
    public static void waitFor(BooleanSupplier done) {
        // A wall-clock deadline of 15 s. A wait that never holds fails with an AssertionError
        // instead of hanging the run.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the app");
            }
            // Runs what is due on the main looper, which delivers answers the worker threads
            // posted. The short sleep then gives those threads time to post more before the next
            // check.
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
        // Gives null both when nothing was started and when the intent names no component.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
