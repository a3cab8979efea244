// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): SDK start-up and the test hook.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** Start-up of the stand-in SDK. Loads answer "no fill" unless a test sets {@link #testFill}. */
public class StartAppSDK {
    /** Test hook, set only by tests: when true, every load of this SDK fills. */
    public static boolean testFill;
    static String appId;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        // Only keeps the id. The SDK also starts itself up and, with returnAdsEnabled, may show
        // ads when the user returns to the app.
        StartAppSDK.appId = appId;
    }
}
