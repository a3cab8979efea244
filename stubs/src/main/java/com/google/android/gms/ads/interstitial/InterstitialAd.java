// Stand-in for the Google Mobile Ads SDK (not served by any registry here): interstitial ads.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

/**
 * A loaded interstitial. load answers on the main looper (no fill unless MobileAds.testFill);
 * show reports the ad shown and then, on the main looper, dismissed; on a finishing activity it
 * reports that the ad failed to show.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        boolean fill = MobileAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) loadCallback.onAdLoaded(new InterstitialAd());
            else loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /**
     * Without a callback nothing happens here, and dismissal follows on the next looper turn. The
     * SDK shows the ad even with no callback, and reports dismissal only once the user closes it.
     */
    public void show(Activity activity) {
        FullScreenContentCallback cb = callback;
        if (cb == null) return;
        Handler main = new Handler(Looper.getMainLooper());
        if (activity.isFinishing()) {
            main.post(() -> cb.onAdFailedToShowFullScreenContent(new AdError(3, "The ad can not be shown when app is not in foreground.")));
            return;
        }
        main.post(() -> {
            cb.onAdShowedFullScreenContent();
            main.post(cb::onAdDismissedFullScreenContent);
        });
    }
}
