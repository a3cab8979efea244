/*
 * Handles the native-template load started by loadAdmobNativeTemplate. When the native ad fails,
 * it empties the container and loads an adaptive banner for unitId instead, and
 * AdmobBannerRetryListener handles that result. Its fields are read by the retry listener to place
 * the banner or to continue tryNextNative under network.
 */
package ads;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

class AdmobBannerListener extends AdListener
{
    AdManager adManager;
    ViewGroup container;
    String unitId;
    String network;
    Context context;

    AdmobBannerListener(AdManager adManager, ViewGroup container, String unitId, String network, Context context)
    {
        this.adManager = adManager;
        this.container = container;
        this.unitId = unitId;
        this.network = network;
        this.context = context;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        container.removeAllViews();
        AdView bannerView = new AdView(AdManager.context);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner size needs AdManager.display, which loadNativeAd sets before this chain
        // starts.
        bannerView.setAdSize(this.adManager.getAdaptiveBannerSize());
        bannerView.setAdUnitId(unitId);
        bannerView.setAdListener(new AdmobBannerRetryListener(this,bannerView));
        bannerView.loadAd(adRequest);
    }
}
