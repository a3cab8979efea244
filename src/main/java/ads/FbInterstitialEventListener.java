/*
 * Created by FbInterstitialRetryListener for the second backup unit, it reaches the manager,
 * network and activity through retryListener.listener. Dismissal reports true through
 * invokeCallback. An error clears loading and passes the chain to tryNextInterstitial under the
 * network name held by the first FB listener.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * A third-level event listener for the final Facebook retry of an interstitial.
 */
class FbInterstitialEventListener implements InterstitialAdListener {

    FbInterstitialRetryListener retryListener;

    FbInterstitialEventListener(FbInterstitialRetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(retryListener.listener.adManager.tag, "Interstitial ad dismissed.");
        retryListener.listener.adManager.invokeCallback(true);
        retryListener.listener.adManager.adMobInterstitial = null;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(retryListener.listener.adManager.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(retryListener.listener.adManager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

        // Final fallback — move to the next network
        retryListener.listener.adManager.loading = false;
        retryListener.listener.adManager.adMobInterstitial = null;
        retryListener.listener.adManager.tryNextInterstitial(retryListener.listener.network, retryListener.listener.activity);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A successful load only logs; loading stays true until showInterstitial clears it.
        Log.d(retryListener.listener.adManager.tag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(retryListener.listener.adManager.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(retryListener.listener.adManager.tag, "Interstitial ad impression logged!");
    }
}
