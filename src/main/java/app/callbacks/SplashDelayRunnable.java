/*
 * Posted after the splash delay, it asks the ad manager to show an ad with progress. In the result
 * callback, whatever its value, it opens the start screen when the stored privacy choice is
 * "accept" and the privacy screen otherwise, finishing the splash either way.
 */
package app.callbacks;

import android.content.Intent;

import ixrivan.randomvideocall.com.activity.PrivacyActivity;
import ixrivan.randomvideocall.com.activity.SplashActivity;
import ixrivan.randomvideocall.com.activity.StartActivity;

import ads.AdManager;

public class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager.getInstance(activity).showAdWithProgress(activity, activity, new AdManager.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                // Only the exact string "accept" leads to the start screen; any other value,
                // including a change in letter case, leads to the privacy screen.
                if (activity.privacy.equals("accept")) {
                    Intent intent = new Intent(activity, StartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.startActivity(new Intent(activity, PrivacyActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                    activity.finish();
                }
            }
        });
    }
}
