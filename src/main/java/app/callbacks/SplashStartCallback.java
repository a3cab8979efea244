/*
 * Runs once the splash ad setup is ready; its success flag is never read. It starts the
 * interstitial flow, stores two settings from the remote value and starts VPN setup when online.
 * It then initialises the ad SDKs and schedules SplashDelayRunnable after 5 seconds, or finishes
 * the splash when offline. Connectivity is checked again before scheduling, so being offline at
 * that point still ends the splash.
 */
package app.callbacks;

import android.os.Handler;
import android.widget.Toast;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;
import ixrivan.randomvideocall.com.activity.SplashActivity;

import com.anythink.core.api.ATSDK;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import unified.vpn.sdk.h_2;
import unified.vpn.sdk.og;

import ads.AdConfig;
import ads.AdManager;
import ads.AdReadyCallback;

public class SplashStartCallback implements AdReadyCallback {
    public final SplashActivity activity;

    public SplashStartCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplashReady(boolean success) {
        AdManager.getInstance(activity).startInterstitialFlow(activity, Boolean.TRUE, false);
        // The remote value holds two parts separated by "&&"; without it the defaults are stored
        PreferenceUtil.setString(activity, "https://d2isj403unfbyl.cloudfront.net",
                !AdConfig.vpnConfig.contains("&&") ? "https://d2isj403unfbyl.cloudfront.net" : AdConfig.vpnConfig.split("&&")[0].trim());
        // Worked example: a remote value "a && b" stores "a" and "b" after trimming, and "a&&b&&c"
        // stores only "a" and "b".
        PreferenceUtil.setString(activity, "touchvpn",
                !AdConfig.vpnConfig.contains("&&") ? "touchvpn" : AdConfig.vpnConfig.split("&&")[1].trim());
        if (activity.isNetworkAvailable()) {
            try {
                // Any exception from VPN setup or from the chained call after it is swallowed, so
                // the ad initialisation below still runs.
                activity.setupVpn();
                og.a().a().c(new h_2("anonymous"), new VpnErrorCallback(activity));
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        // StartApp is set up only when its flag is 1 and an id is present, and its splash and
        // automatic interstitials are then turned off.
        if (AdConfig.startAppEnabled == 1 && !AdConfig.startAppId.isEmpty()) {
            new StartAppAd(activity);
            StartAppSDK.init(activity, AdConfig.startAppId, false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        }
        AdConfig.appOpenManager = new AppOpenManager(AdConfig.appContext);
        ATSDK.init(activity.context, AdConfig.topOnAppId, AdConfig.topOnAppKey);
        if (activity.isNetworkAvailable()) {
            // SplashDelayRunnable runs 5000 ms later on this thread's looper.
            new Handler().postDelayed(new SplashDelayRunnable(activity), 5000);
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_LONG).show();
            activity.finish();
        }
    }
}
