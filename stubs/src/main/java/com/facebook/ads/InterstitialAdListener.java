// Stand-in for the Meta Audience Network SDK (not served by any registry here): interstitial events.
package com.facebook.ads;

/** Events of an interstitial. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
