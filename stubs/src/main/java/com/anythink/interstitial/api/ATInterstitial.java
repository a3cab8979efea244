// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): interstitial ads.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;

/**
 * An interstitial. load answers on the main looper (no fill unless ATSDK.testFill); show on a
 * loaded ad reports it shown and then, on the main looper, closed. Without a loaded ad, show does
 * nothing; isAdReady tells whether one is loaded.
 */
public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fill = ATSDK.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = fill;
            if (listener == null) return;
            if (fill) listener.onInterstitialAdLoaded();
            else listener.onInterstitialAdLoadFail(new AdError("4001", "No fill"));
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * The activity is ignored and nothing appears on screen; show and close are posted at once,
     * while the AnyThink SDK opens a full-screen ad that the user closes.
     */
    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATInterstitialListener l = listener;
        ATAdInfo info = new ATAdInfo(placementId);
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (l == null) return;
            l.onInterstitialAdShow(info);
            main.post(() -> l.onInterstitialAdClose(info));
        });
    }
}
