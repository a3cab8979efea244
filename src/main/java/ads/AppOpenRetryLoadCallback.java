/*
 * Handles the single retry load. Success stores the ad and its time as the first callback does;
 * failure clears the ad and starts no further request.
 */
package ads;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenRetryLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AppOpenManager manager;

    public AppOpenRetryLoadCallback(AppOpenManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdLoaded(AppOpenAd ad) {
        // Only used as helper for second try
        manager.appOpenAd = ad;
        manager.loadTime = (new Date()).getTime();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // No new load starts here, so the manager holds no ad until a later fetch.
        manager.appOpenAd = null;
    }
}
