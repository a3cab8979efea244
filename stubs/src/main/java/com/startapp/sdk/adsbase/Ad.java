// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): any ad object.
package com.startapp.sdk.adsbase;

import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Any ad object; a load answers its listener on the main looper (no fill unless StartAppSDK.testFill). */
public abstract class Ad {
    boolean ready;

    protected void answerLoad(AdEventListener listener) {
        boolean fill = StartAppSDK.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (fill) listener.onReceiveAd(this);
            else listener.onFailedToReceiveAd(this);
        });
    }
}
