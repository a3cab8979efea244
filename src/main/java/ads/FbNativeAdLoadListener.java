package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Third & final Facebook native ad listener.
 *
 * If this last Facebook unit also fails, AdManager moves on to the
 * next network in the banner chain.
 */
class FbNativeAdLoadListener implements NativeAdListener {

    // ── Member References ────────────────────────────────────────────────────
    FbNativeAdFallbackListener fallbackListener;
    com.facebook.ads.NativeAd nativeAd;

    /**
     * The container and network name come from the first listener, two levels up, so tryNextBanner
     * continues the chain that loadFbNativeAd started.
     */
    FbNativeAdLoadListener(FbNativeAdFallbackListener fallbackListener, com.facebook.ads.NativeAd nativeAd) {
        this.fallbackListener = fallbackListener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this listener created is rendered; a callback for another ad object is
        // ignored.
        if (nativeAd != null && nativeAd == ad) {
            FacebookAdRenderer fbAdRenderer = new FacebookAdRenderer(AdManager.context);
            fbAdRenderer.renderNativeAd(nativeAd, fallbackListener.listener.container);
        }
    }

    /**
     * Called when this final Facebook unit also fails.
     *
     * Delegates to AdManager.tryNextBanner() to try the next network.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Final fallback. Other networks.
        this.fallbackListener.listener.adManager.tryNextBanner(
                this.fallbackListener.listener.network,
                this.fallbackListener.listener.container);
    }

    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
