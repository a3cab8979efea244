/*
 * Handles the fallback adaptive banner started by AdmobBannerListener, reading the container,
 * network and context from that listener. A loaded banner replaces the container's contents. A
 * failure empties the container and continues tryNextNative under the same network name.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdmobBannerRetryListener extends AdListener
{

    private final AdmobBannerListener bannerListener;
    private final AdView bannerView;

    AdmobBannerRetryListener(AdmobBannerListener bannerListener, AdView bannerView)
    {
        this.bannerListener = bannerListener;
        this.bannerView = bannerView;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.bannerListener.container.removeAllViews();
        this.bannerListener.adManager.tryNextNative(this.bannerListener.container,this.bannerListener.network,this.bannerListener.context);
    }

    @Override
    public void onAdLoaded() {
        this.bannerListener.container.removeAllViews();
        this.bannerListener.container.addView(bannerView);
    }
}
