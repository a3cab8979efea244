/*
 * Handles the first backup FB native banner unit, started by FbNativeBannerListener after the main
 * unit fails. The banner is rendered into the first listener's container once its media has
 * downloaded, and onAdLoaded does nothing. An error loads the second backup unit with
 * FbNativeBannerMediaListener.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class FbNativeBannerFallbackListener implements NativeAdListener
{
    FbNativeBannerListener listener;
    NativeBannerAd nativeBannerAd;

    FbNativeBannerFallbackListener(FbNativeBannerListener listener, NativeBannerAd nativeBannerAd)
    {
        this.listener = listener;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG FB Banner", adError.getErrorMessage());

        // Create a new NativeBannerAd instance
        NativeBannerAd backupAd = new NativeBannerAd(this.listener.context, AdConfig.fbNativeBannerSecondBackupId);
        // The new listener is given this one, so it can reach the first listener's container,
        // network and manager.
        NativeAdListener backupListener = new FbNativeBannerMediaListener(this,backupAd);

        backupAd.loadAd(backupAd.buildLoadAdConfig()
                .withAdListener(backupListener)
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
