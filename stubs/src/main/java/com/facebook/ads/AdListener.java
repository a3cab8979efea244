// Stand-in for the Meta Audience Network SDK (not served by any registry here): ad events.
package com.facebook.ads;

/** Load and interaction events of an ad. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
