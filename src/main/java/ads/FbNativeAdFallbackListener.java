package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

/**
 * Second Facebook native ad listener — handles the backup Facebook unit.
 *
 * If this also fails, a third Facebook unit is loaded and
 * FbNativeAdLoadListener handles its result.
 */
class FbNativeAdFallbackListener implements NativeAdListener {

    // ── Member References ────────────────────────────────────────────────────
    FbNativeAdListener listener;
    com.facebook.ads.NativeAd nativeAd;

    FbNativeAdFallbackListener(FbNativeAdListener listener, com.facebook.ads.NativeAd nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Renders into the container held by the first listener, so all three Facebook stages fill
        // the same slot.
        if (nativeAd != null && nativeAd == ad) {
            FacebookAdRenderer fbAdRenderer = new FacebookAdRenderer(AdManager.context);
            fbAdRenderer.renderNativeAd(nativeAd, listener.container);
        }
    }

    /**
     * Called when this second Facebook unit also fails.
     *
     * Creates a third load attempt with a third Facebook ad unit.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // This stage never calls tryNextBanner itself. Only the third stage does, after
        // fbNativeSecondBackupId also fails.
        com.facebook.ads.NativeAd backupAd = new com.facebook.ads.NativeAd(AdManager.context, AdConfig.fbNativeSecondBackupId);
        FbNativeAdLoadListener fbAdLoadListener = new FbNativeAdLoadListener(this, backupAd);
        backupAd.loadAd(
                backupAd.buildLoadAdConfig()
                        .withAdListener(fbAdLoadListener)
                        .build());
    }

    @Override public void onAdClicked(Ad ad) { }
    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
}
