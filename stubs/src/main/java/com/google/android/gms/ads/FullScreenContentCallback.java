// Stand-in for the Google Mobile Ads SDK (not served by any registry here): full-screen ad events.
package com.google.android.gms.ads;

/** Events of a shown interstitial or app open ad; override what is needed. */
public abstract class FullScreenContentCallback {
    /**
     * The SDK's class also has onAdClicked and onAdImpression, which this stub lacks.
     */
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
