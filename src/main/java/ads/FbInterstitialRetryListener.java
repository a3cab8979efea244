/*
 * Created by FbInterstitialListener.onError after the first FB unit fails, this listener handles
 * the backup unit and reaches the manager, activity and network through that first listener. On
 * dismissal it reports true and clears adMobInterstitial, as the other two FB interstitial
 * listeners do.
 */
package ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * A listener for the backup Facebook interstitial unit.
 * On a load error a second backup Facebook unit is tried before
 * moving to the next network in the chain.
 */
class FbInterstitialRetryListener implements InterstitialAdListener {

    FbInterstitialListener listener;

    FbInterstitialRetryListener(FbInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(listener.adManager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

        try {
            // An empty second backup ID moves straight on to the next network.
            if (AdConfig.fbEnabled == 1 && !AdConfig.fbInterstitialSecondBackupId.isEmpty()) {
                // loading is set again because the second backup request starts a new load.
                listener.adManager.loading = true;

                // The backup interstitial is destroyed before the field is replaced by the second
                // backup.
                if (listener.adManager.fbInterstitial != null)
                    listener.adManager.fbInterstitial.destroy();

                listener.adManager.fbInterstitial =
                        new com.facebook.ads.InterstitialAd(listener.activity, AdConfig.fbInterstitialSecondBackupId);

                // The third-level listener is given this listener so it can reach the first
                // listener's manager, network and activity.
                InterstitialAdListener interstitialAdLoadedListener =
                        new FbInterstitialEventListener(this);

                listener.adManager.fbInterstitial.loadAd(
                        listener.adManager.fbInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdLoadedListener)
                                .build());
            } else {
                listener.adManager.tryNextInterstitial(listener.network, listener.activity);
            }
        } catch (Exception ignored) {
            // An exception while building or loading the second backup also moves the chain to the
            // next network.
            listener.adManager.tryNextInterstitial(listener.network, listener.activity);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d(listener.adManager.tag, "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(listener.adManager.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(listener.adManager.tag, "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(listener.adManager.tag, "Interstitial ad dismissed.");
        listener.adManager.invokeCallback(true);
        listener.adManager.adMobInterstitial = null;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(listener.adManager.tag, "Interstitial ad displayed.");
    }
}
