/*
 * Listener for an interstitial load started through AdManager with the StartApp SDK. Success and
 * failure are handled the same way: each clears the manager's loading flag and calls
 * tryNextInterstitial with the stored placement and activity. The manager then decides what
 * happens next.
 */
package ads;

import android.app.Activity;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppListener implements AdEventListener {
    public final AdManager manager;
    public final String placement;
    public final Activity activity;

    public StartAppListener(AdManager manager, String placement, Activity context) {
        this.manager = manager;
        this.placement = placement;
        this.activity = context;
    }

    @Override
    public void onReceiveAd(@androidx.annotation.NonNull Ad ad) {
        manager.loading = false;
        manager.tryNextInterstitial(placement, activity);
    }

    @Override
    public void onFailedToReceiveAd(@androidx.annotation.NonNull Ad ad) {
        manager.loading = false;
        manager.tryNextInterstitial(placement, activity);
    }
}
