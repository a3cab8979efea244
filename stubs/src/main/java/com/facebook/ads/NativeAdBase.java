// Stand-in for the Meta Audience Network SDK (not served by any registry here): common part of native ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Common part of native ads. loadAd answers on the main looper: a fill reports the media
 * downloaded and then the ad loaded; otherwise an error (no fill unless AudienceNetworkAds.testFill).
 * A loaded test ad has an advertiser name and a body (its placement id), no other assets.
 */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private boolean loaded;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        NativeAdListener listener = config.listener;
        boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = fill;
            if (listener == null) return;
            if (fill) {
                listener.onMediaDownloaded(this);
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public String getAdvertiserName() {
        return loaded ? "Test ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? placementId : null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public boolean hasCallToAction() {
        return getAdCallToAction() != null;
    }

    /**
     * Always null here, while Audience Network returns the localised sponsored label.
     */
    public String getSponsoredTranslation() {
        return null;
    }

    /** Stops tracking the views of an earlier registerViewForInteraction; nothing is tracked here. */
    public void unregisterView() {
    }

    public static class NativeLoadAdConfig {
        NativeAdListener listener;
    }

    /** The builder is its own config, so a builder cast to NativeLoadAdConfig loads too. */
    public static class NativeAdLoadConfigBuilder extends NativeLoadAdConfig {
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
