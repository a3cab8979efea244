// Stand-in for the Meta Audience Network SDK (not served by any registry here): SDK start-up and the test hook.
package com.facebook.ads;

import android.content.Context;

/** Start-up of the stand-in SDK. Loads answer "no fill" unless a test sets {@link #testFill}. */
public class AudienceNetworkAds {
    /** Test hook, set only by tests: when true, every load of this SDK fills. */
    public static boolean testFill;
    static boolean initialized;

    /**
     * Only sets a flag, while Audience Network starts its services here.
     */
    public static void initialize(Context context) {
        initialized = true;
    }
}
