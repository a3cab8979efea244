// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): SDK start-up and the test hook.
package com.anythink.core.api;

import android.content.Context;

/** Start-up of the stand-in SDK. Loads answer "no fill" unless a test sets {@link #testFill}. */
public class ATSDK {
    /** Test hook, set only by tests: when true, every load of this SDK fills. */
    public static boolean testFill;
    static String appId;
    static String appKey;
    /** The context the last init was given; tests read it. */
    public static Context context;

    /**
     * Only stores its arguments, while the AnyThink SDK starts its services here.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.context = context;
        ATSDK.appId = appId;
        ATSDK.appKey = appKey;
    }
}
