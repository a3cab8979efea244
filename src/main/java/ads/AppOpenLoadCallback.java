/*
 * Receives the first load result for an app open ad. On success it stores the ad and its load time
 * on the manager. On failure it clears the ad and starts a second portrait load with a fresh
 * request, handled by AppOpenRetryLoadCallback, which does not load again.
 */
package ads;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(AppOpenManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Called when an app open ad has loaded.
        manager.appOpenAd = ad;
        // Load time in milliseconds since the epoch.
        manager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // Handle the error.
        manager.appOpenAd = null;
        // The retry callback is kept on the manager before the load starts.
        manager.retryCallback = new AppOpenRetryLoadCallback(manager); // one retry attempt
        AdRequest request = (new AdRequest.Builder()).build();
        AppOpenAd.load(manager.appContext, AdConfig.appOpenAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, manager.retryCallback);
    }
}
