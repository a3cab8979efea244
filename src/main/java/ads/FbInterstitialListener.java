package ads;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * A Meta Audience Network (FB) InterstitialAd listener that logs events as they occur.
 * On a load error a backup Facebook unit is tried before moving to the next network.
 */
class FbInterstitialListener implements InterstitialAdListener {

    // ── Member References ────────────────────────────────────────────────────
    AdManager adManager;
    String unitId;
    Activity activity;
    String network;

    FbInterstitialListener(AdManager adManager, String unitId, Activity activity, String network) {
        this.adManager  = adManager;
        this.unitId     = unitId;
        this.activity   = activity;
        this.network    = network;
    }

    // ── InterstitialAdListener Callbacks ──────────────────────────────────────

    /**
     * Called when Facebook's interstitial has been dismissed.
     * Notifies the result callback, then clears the AdMob interstitial.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.e(adManager.tag, "Interstitial ad dismissed.");
        adManager.invokeCallback(true);
        // Only adMobInterstitial is cleared here. fbInterstitial keeps the dismissed ad until the
        // next Facebook load destroys it.
        adManager.adMobInterstitial = null;
    }

    /** Called after an interstitial has been displayed on the screen. */
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e(adManager.tag, "Interstitial ad displayed.");
    }

    /**
     * Ad clicked callback.
     */
    @Override
    public void onAdClicked(Ad ad) {
        Log.d(adManager.tag, "Interstitial ad clicked!");
    }

    /**
     * Ad impression logged callback.
     */
    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(adManager.tag, "Interstitial ad impression logged!");
    }

    /**
     * Ad loaded callback.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // loading stays true after a Facebook load; showInterstitial is what clears it.
        Log.d(adManager.tag, "Interstitial ad is loaded and ready to be displayed!");
    }

    /**
     * Ad Failed to Load Callback.
     * If Facebook fails with the first unit ID, attempts a backup Facebook unit.
     * Otherwise falls through to the next network in the chain.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e(adManager.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());

        try {
            // The test reads the first unit's unitId. The backup ID below is used whatever its
            // value.
            if (AdConfig.fbEnabled == 1 && !unitId.isEmpty()) {
                // Set again so showAdWithProgress keeps waiting while the backup unit loads.
                adManager.loading = true;

                // Destroy the current FB interstitial before creating a new one
                if (adManager.fbInterstitial != null)
                    adManager.fbInterstitial.destroy();

                // Attempt the backup Facebook ad unit
                adManager.fbInterstitial = new com.facebook.ads.InterstitialAd(activity, AdConfig.fbInterstitialBackupId);
                // The retry listener keeps a reference to this one for the activity, the network
                // and unitId.
                InterstitialAdListener interstitialAdLoadedListener = new FbInterstitialRetryListener(this);

                adManager.fbInterstitial.loadAd(
                        adManager.fbInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdLoadedListener)
                                .build());
            } else {
                // Fall through to the next network in the chain
                adManager.tryNextInterstitial(this.network, activity);
            }
        } catch (Exception ignored) {
            // Any exception during the retry skips the remaining Facebook units and moves on to
            // the next network.
            adManager.tryNextInterstitial(this.network, activity);
        }
    }
}
