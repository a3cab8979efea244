package ads;

import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Meta Audience Network Native Ad Listener — first attempt.
 *
 * Renders the native ad into the container when it loads.
 * If the Facebook ad unit fails to load, a second native ad is loaded
 * with a backup Facebook ad unit.
 */
class FbNativeAdListener implements NativeAdListener {

    // ── Member References ────────────────────────────────────────────────────
    AdManager adManager;
    String network;
    ViewGroup container;
    com.facebook.ads.NativeAd nativeAd;

    FbNativeAdListener(AdManager adManager, String network, ViewGroup containerView, com.facebook.ads.NativeAd nativeAd) {
        this.adManager = adManager;
        this.network = network;
        this.container = containerView;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The identity check ignores callbacks for any other ad object, so only the ad this
        // listener was built for is rendered.
        if (nativeAd != null && nativeAd == ad) {
            // Use the FacebookAdRenderer to populate container with the native ad
            FacebookAdRenderer fbAdRenderer = new FacebookAdRenderer(AdManager.context);
            fbAdRenderer.renderNativeAd(nativeAd, container);
        }
    }

    /**
     * Called when the first Facebook native ad unit fails to load.
     *
     * Loads the backup Facebook ad unit; FbNativeAdFallbackListener
     * handles its result.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // The backup ad is built with the static context. It renders into this listener's
        // container through FbNativeAdFallbackListener.
        com.facebook.ads.NativeAd backupAd = new com.facebook.ads.NativeAd(AdManager.context, AdConfig.fbNativeBackupId);
        FbNativeAdFallbackListener fallbackListener = new FbNativeAdFallbackListener(this, backupAd);
        backupAd.loadAd(
                backupAd.buildLoadAdConfig()
                        .withAdListener(fallbackListener)
                        .build());
    }

    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
