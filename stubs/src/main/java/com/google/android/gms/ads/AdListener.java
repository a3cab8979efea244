// Stand-in for the Google Mobile Ads SDK (not served by any registry here): banner and native load events.
package com.google.android.gms.ads;

/** Load events of a banner or an AdLoader; override what is needed. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
