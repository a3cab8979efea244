package ads;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * AdMob full-screen callback that resumes the owner's flow through AdManager once the ad closes or
 * fails to show.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    public final AdManager.InterstitialOwner owner;

    public InterstitialCallback(AdManager.InterstitialOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "The ad was dismissed.");
        owner.adManager.invokeCallback(true);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that can't be shown is dropped, and the owner's flow goes on with false.
        owner.adManager.adMobInterstitial = null;
        owner.adManager.invokeCallback(false);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when fullscreen content is shown.
        owner.adManager.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }
}
