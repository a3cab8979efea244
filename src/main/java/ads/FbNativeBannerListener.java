/*
 * First stage of the FB native banner chain started by loadFbNativeBanner, holding the manager,
 * container, context and network that the later stages read through it. Rendering waits for
 * onMediaDownloaded, and onAdLoaded does nothing. An error loads the backup unit with
 * FbNativeBannerFallbackListener.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class FbNativeBannerListener implements NativeAdListener
{

    AdManager adManager;
    NativeBannerAd nativeBannerAd;
    ViewGroup container;
    Context context;
    String network;

    FbNativeBannerListener(AdManager adManager, NativeBannerAd nativeBannerAd,ViewGroup container,Context context,String network)
    {
        this.adManager = adManager;
        this.nativeBannerAd = nativeBannerAd;
        this.container = container;
        this.context = context;
        this.network = network;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG FB Banner", adError.getErrorMessage());

        // Create a new NativeBannerAd instance
        NativeBannerAd backupAd = new NativeBannerAd(this.context, AdConfig.fbNativeBannerBackupId);
        NativeAdListener backupListener = new FbNativeBannerFallbackListener(this,backupAd);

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
        // The renderer is built with the static context rather than the stored one.
        FacebookAdRenderer fbRenderer = new FacebookAdRenderer(AdManager.context);
        fbRenderer.renderBannerAd(nativeBannerAd, container);
    }
}
