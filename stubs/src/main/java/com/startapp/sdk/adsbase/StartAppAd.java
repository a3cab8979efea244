// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): interstitial ads.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/** An interstitial; the stand-in shows no splash and no automatic ads. */
public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener listener) {
        answerLoad(listener);
    }

    /** Shows a loaded ad (there is no screen to show in the stand-in); false when none is loaded. */
    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        return shown;
    }
}
