// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): native ads.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** Native ads; loadAd answers the listener on the main looper (no fill unless StartAppSDK.testFill). */
public class StartAppNativeAd extends Ad {
    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        answerLoad(listener);
    }
}
