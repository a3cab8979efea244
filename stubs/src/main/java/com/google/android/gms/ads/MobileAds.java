// Stand-in for the Google Mobile Ads SDK (not served by any registry here): SDK start-up and the test hook.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Start-up of the stand-in SDK. Loads answer "no fill" unless a test sets {@link #testFill}. */
public class MobileAds {
    /** Test hook, set only by tests: when true, every load of this SDK fills. */
    public static boolean testFill;
    static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        // Completion comes on the next main-looper turn with an empty status. The SDK's status
        // lists the state of each mediation adapter.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
