/*
 * Handles the plain FB banner that FbNativeBannerMediaListener loads after the third native-banner
 * unit fails, reaching the manager, container, network and context through its listener chain. A
 * loaded banner replaces whatever the container holds. An error calls tryNextNative again with the
 * same network name.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

class FbBannerViewListener implements com.facebook.ads.AdListener
{
    FbNativeBannerMediaListener mediaListener;
    com.facebook.ads.AdView adView;
    FbBannerViewListener(FbNativeBannerMediaListener mediaListener, com.facebook.ads.AdView adView)
    {
        this.mediaListener = mediaListener;
        this.adView = adView;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        this.mediaListener.fallbackListener.listener.adManager.tryNextNative(this.mediaListener.fallbackListener.listener.container,this.mediaListener.fallbackListener.listener.network,this.mediaListener.fallbackListener.listener.context);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        this.mediaListener.fallbackListener.listener.container.removeAllViews();
        this.mediaListener.fallbackListener.listener.container.addView(adView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
