// Stand-in for the Meta Audience Network SDK (not served by any registry here): interstitial ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial. loadAd answers on the main looper (no fill unless AudienceNetworkAds.testFill);
 * show on a loaded ad reports it displayed and then, on the main looper, dismissed.
 */
public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Nothing appears on screen; displayed and then dismissed are posted at once, while Audience
     * Network opens a full-screen ad and reports dismissed only when the user closes it.
     */
    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        InterstitialAdListener l = listener;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (l == null) return;
            l.onInterstitialDisplayed(this);
            main.post(() -> l.onInterstitialDismissed(this));
        });
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }

    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;
    }

    public static class InterstitialLoadConfigBuilder extends InterstitialLoadAdConfig {
        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
