package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

/**
 * Second Facebook native banner attempt, using fbNativeBannerBackupId. It renders into the first
 * listener's container and, on error, loads fbNativeBannerSecondBackupId through
 * FbNativeBannerMediaListener.
 */
class FbNativeBannerFallbackListener implements NativeAdListener
{
    FbNativeBannerListener listener;
    NativeBannerAd nativeBannerAd;

    FbNativeBannerFallbackListener(FbNativeBannerListener listener, NativeBannerAd nativeBannerAd2)
    {
        this.listener = listener;
        this.nativeBannerAd = nativeBannerAd2;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG FB Banner", adError.getErrorMessage());

        // Create a new NativeBannerAd instance
        NativeBannerAd nativeBannerAd2 = new NativeBannerAd(this.listener.context, AdConfig.fbNativeBannerSecondBackupId);
        // The first listener is passed on through this one, so later stages still know the
        // container, context and network.
        NativeAdListener listener = new FbNativeBannerMediaListener(this,nativeBannerAd2);

        nativeBannerAd2.loadAd(nativeBannerAd2.buildLoadAdConfig()
                .withAdListener(listener)
                .build());

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("TAG FB Banner", "Native banner show");
        FacebookAdRenderer fbRenderer = new FacebookAdRenderer(AdManager.context);
        fbRenderer.renderBannerAd(nativeBannerAd, listener.container);
    }
}
