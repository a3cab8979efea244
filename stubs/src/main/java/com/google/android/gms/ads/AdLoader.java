// Stand-in for the Google Mobile Ads SDK (not served by any registry here): native ad loader.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads one native ad: a filled load reaches the native listener, a failure the AdListener. */
public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request and the native ad options are ignored and nothing is fetched; MobileAds.testFill
     * at this call alone decides, unlike Google Mobile Ads, which requests an ad.
     */
    public void loadAd(AdRequest request) {
        boolean fill = MobileAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                if (builder.nativeListener != null) builder.nativeListener.onNativeAdLoaded(new NativeAd("Test ad", builder.adUnitId));
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        final String adUnitId;
        NativeAd.OnNativeAdLoadedListener nativeListener;
        AdListener adListener;
        NativeAdOptions options;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            this.options = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
