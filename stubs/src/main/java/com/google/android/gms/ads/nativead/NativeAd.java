// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a native ad's assets.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A loaded native ad's assets; a missing asset is null. */
public class NativeAd {
    private final String headline;
    private final String body;

    /** A test ad: a headline and a body, no other assets. */
    public NativeAd(String headline, String body) {
        // The SDK's NativeAd is abstract and only its ad loader hands out instances. Here code can
        // build one directly.
        this.headline = headline;
        this.body = body;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    /** An image asset. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** Told when an AdLoader has loaded a native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
