/*
 * Tracks how many of the app's activities are started, through static counters shared by all
 * managers. When the count goes from 0 to 1 for a reason other than a configuration change, it
 * asks AdConfig.appOpenManager to show. The instance keeps the loaded ad and its load time. A
 * shown or stale ad triggers a new load through fetchAd, so an ad is usually ready for the next
 * return to the foreground.
 */
package ixrivan.randomvideocall.com.AdsClass;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import ads.AdConfig;
import ads.AppOpenFullScreenCallback;
import ads.AppOpenLoadCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/**
 * Keeps one app open ad loaded and shows it when the app comes to the foreground, that is when an
 * activity starts while none of the app's activities was started. The first manager of an
 * Application watches its activities; the manager held in AdConfig.appOpenManager shows the ad.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /** An app open ad older than this is not shown but loaded again. */
    private static final long MAX_AGE_MS = 4 * 60 * 60 * 1000L;

    /**
     * Static, so one flag covers every manager; while it is true showAdIfAvailable loads instead
     * of showing.
     */
    public static boolean isShowingAd = false;
    /**
     * Compared in the constructor so that a second manager for the same Application does not
     * register again, which would count every start twice.
     */
    private static Application watched;
    /**
     * Number of activities between onStart and onStop across the app; 0 means none is visible.
     */
    private static int startedActivities;
    /** The last stop was a configuration change (rotation), not the app leaving the foreground. */
    private static boolean changingConfigurations;

    public Context appContext;
    public AppOpenAd appOpenAd;
    public long loadTime;
    /**
     * Public and not used by the methods shown here.
     */
    public AppOpenAd.AppOpenAdLoadCallback retryCallback;

    public AppOpenManager(Context context) {
        appContext = context.getApplicationContext();
        // The count resets only for a newly watched Application, because its activities have not
        // been counted yet.
        if (watched != appContext) {
            watched = (Application) appContext;
            startedActivities = 0;
            watched.registerActivityLifecycleCallbacks(this);
        }
        // Each constructed manager starts a load at once using the current unit id.
        fetchAd();
    }

    /** Loads an ad unless a fresh one is held; AppOpenLoadCallback stores it and retries once. */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(appContext, AdConfig.appOpenAdUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenLoadCallback(this));
    }

    private boolean isAdAvailable() {
        // MAX_AGE_MS is 4 × 60 × 60 × 1000 = 14,400,000 ms. An ad loaded at 10,000 ms is still
        // available at 14,409,999 ms but not at 14,410,000 ms, where the difference is no longer
        // below the limit.
        return appOpenAd != null && new Date().getTime() - loadTime < MAX_AGE_MS;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Rotation: the stop sets the flag and the count goes 1→0; the new start brings it 0→1
        // with the flag set, so no ad shows. Leaving and coming back: the stop clears the flag, so
        // the 0→1 start shows an ad.
        startedActivities++;
        if (startedActivities == 1 && !changingConfigurations && AdConfig.appOpenManager != null) {
            AdConfig.appOpenManager.showAdIfAvailable(activity);
        }
        // Cleared on every start so a recorded configuration change suppresses just the one start
        // that follows it.
        changingConfigurations = false;
    }

    /** Shows the held ad over activity, or loads one when there is none. */
    public void showAdIfAvailable(Activity activity) {
        // When an ad is already showing and the held one is fresh, the fetchAd in the else branch
        // returns at once, so no second load starts.
        if (!isShowingAd && isAdAvailable()) {
            // A new callback object for each show, built around this manager.
            appOpenAd.setFullScreenContentCallback(new AppOpenFullScreenCallback(this));
            appOpenAd.show(activity);
        } else {
            fetchAd();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the count drops, for onActivityStarted to read on the next start.
        changingConfigurations = activity.isChangingConfigurations();
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
