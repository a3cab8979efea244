// Stand-in for the Meta Audience Network SDK (not served by any registry here): a banner view.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view; loadAd answers on the main looper (no fill unless AudienceNetworkAds.testFill). */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    /**
     * No request is sent and the placement id and size go unused; AudienceNetworkAds.testFill at
     * this call decides, and a fill puts nothing into the view.
     */
    public void loadAd(AdViewLoadConfig config) {
        AdListener listener = config.listener;
        boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.onAdLoaded(this);
            else listener.onError(this, AdError.NO_FILL);
        });
    }

    public static class AdViewLoadConfig {
        AdListener listener;
    }

    public static class AdViewLoadConfigBuilder extends AdViewLoadConfig {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
