/*
 * Third stage of the FB native banner chain, for the second backup unit, reaching the manager,
 * container, network and context through fallbackListener.listener. A downloaded banner is
 * rendered into the container. An error both continues tryNextNative and requests a 50-dp-high FB
 * banner view handled by FbBannerViewListener.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

class FbNativeBannerMediaListener implements NativeAdListener
{
    FbNativeBannerFallbackListener fallbackListener;
    NativeBannerAd nativeBannerAd;
    FbNativeBannerMediaListener(FbNativeBannerFallbackListener fallbackListener, NativeBannerAd nativeBannerAd)
    {
        this.fallbackListener = fallbackListener;
        this.nativeBannerAd = nativeBannerAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("TAG FB Banner", adError.getErrorMessage());
        // The next network starts first, and the banner view is requested afterwards; when that
        // banner loads, FbBannerViewListener clears the container before adding it.
        this.fallbackListener.listener.adManager.tryNextNative(this.fallbackListener.listener.container,this.fallbackListener.listener.network,this.fallbackListener.listener.context);

        // Also load a Facebook banner view for the container
        com.facebook.ads.AdView bannerAdView = new com.facebook.ads.AdView(AdManager.context,AdConfig.fbBannerId,AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener adListener = new FbBannerViewListener(this,bannerAdView);

        bannerAdView.loadAd(bannerAdView.buildLoadAdConfig()
                .withAdListener(adListener)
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
        fbRenderer.renderBannerAd(nativeBannerAd, this.fallbackListener.listener.container);
    }
}
