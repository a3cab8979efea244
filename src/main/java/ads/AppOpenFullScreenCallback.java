package ads;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Ends an app open ad's lifecycle: on dismissal it clears the held ad and the static showing flag,
 * then loads the next ad; a failed show also drops the ad and loads the next.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Drop the shown ad and fetch a fresh one.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The ad that failed to show is dropped and a fresh one fetched.
        manager.appOpenAd = null;
        manager.fetchAd();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // This static flag is cleared again only in onAdDismissedFullScreenContent.
        AppOpenManager.isShowingAd = true;
    }
}
