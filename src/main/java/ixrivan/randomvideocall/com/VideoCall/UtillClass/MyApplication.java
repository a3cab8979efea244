/*
 * An application subclass whose onCreate sets up ads, static context and preference handles, a
 * main-thread Handler, the display size and the density, and then runs initHydraSdk. Other classes
 * read these static fields, so they hold null or default values until onCreate has run. A Volley
 * RequestQueue is built lazily on first request. initHydraSdk sets up the unified.vpn.sdk objects
 * only when two strings in its private preference file are non-empty.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass;

import com.android.volley.RequestQueue;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import networktools.VolleySingleton;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;
import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;

import ads.AdConfig;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

import unified.vpn.sdk.cg;
import unified.vpn.sdk.d1_2;
import unified.vpn.sdk.gh;
import unified.vpn.sdk.ld;
import unified.vpn.sdk.o1_2;
import unified.vpn.sdk.og;
import unified.vpn.sdk.t0_2;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {

    public static final String CHANNEL_ID = "vpnmaster";
    private static final String TAG = "Application";
    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static float density = 1.0f;
    public static volatile Handler applicationHandler = null;
    private static SharedPreferences eqPref = null;
    private static MyApplication app = null;
    @SuppressLint("StaticFieldLeak")
    public static MyApplication instance;
    public static Point displaySize = new Point();
    public static SharedPreferences preferences;
    public static String prefName = "myPref";
    @SuppressLint("StaticFieldLeak")
    public static Context mContext;
    @SuppressLint({"CommitPrefEdits", "StaticFieldLeak"})
    public SharedPreferences.Editor editor;
    private RequestQueue mRequestQueue;
    private static SharedPreferences mPreferences = null;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        MultiDex.install(this);
    }

    /**
     * Channels exist only from API 26, so older devices skip this step. Creating a channel with an
     * existing id again does no harm, so repeated calls are fine.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Sample VPN", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * Converts dp to pixels using the density set in onCreate, rounding up. For example, density
     * 2.75 and 10 dp give ceil(27.5) = 28. Before onCreate the density is 1, so only the rounding
     * applies.
     */
    public static int dp(float value) {
        return (int) Math.ceil(density * value);
    }

    public static Context getContext() {
        return context;
    }

    public static SharedPreferences getEqPref() {
        return eqPref;
    }

    /**
     * Copies the instance set by the constructor and onCreate into app under the class lock, then
     * returns it.
     */
    public static MyApplication getInstance() {
        synchronized (MyApplication.class) {
            app = instance;
            return app;
        }
    }

    public static SharedPreferences getmPreferences() {
        return mPreferences;
    }

    public MyApplication() {
        instance = this;
    }

    /**
     * Fills the shared displaySize with the default display's size in pixels. It reads mContext,
     * so it must run after that field is set. Any failure is swallowed and leaves displaySize as
     * it was, which is (0,0) at first.
     */
    public void checkDisplaySize() {
        try {
            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                if (display != null) {
                    display.getSize(displaySize);
                }
            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Opens a private preference file under a fixed name; initHydraSdk reads its two gate values
     * from here.
     */
    public SharedPreferences getPrefs() {
        return getSharedPreferences("NORTHGHOST_SHAREDPREFS", Context.MODE_PRIVATE);
    }

    public RequestQueue getRequestQueue() {
        // Built on the first call with the application context, then reused.
        if (this.mRequestQueue == null) {
            this.mRequestQueue = VolleySingleton.createRequestQueue(getApplicationContext());
        }
        return this.mRequestQueue;
    }

    public void initHydraSdk() {
        createNotificationChannel();
        SharedPreferences prefs = getPrefs();
        // carrierId falls back to a non-empty default, so the check below in effect depends only
        // on token, which defaults to empty.
        String carrierId = prefs.getString("https://d2isj403unfbyl.cloudfront.net", "https://backend.northghost.com");
        String token = prefs.getString("touchvpn", "");
        if (!TextUtils.isEmpty(carrierId) && !TextUtils.isEmpty(token)) {
            d1_2.b_2 builder = d1_2.d();
            // The builder's values come from PreferenceUtil under the same keys, not from prefs.
            String url = PreferenceUtil.getString(MyApplication.this, "https://d2isj403unfbyl.cloudfront.net");
            builder.b.add(url);
            builder.a = PreferenceUtil.getString(MyApplication.this, "touchvpn");
            d1_2 config = builder.a();
            ld.b_2 notificationConfigBuilder = ld.b();
            notificationConfigBuilder.a = getResources().getString(R.string.app_name);
            notificationConfigBuilder.e = CHANNEL_ID;
            // The og calls run in this order: notification config, then the transport list, then
            // the built config last.
            og.e(notificationConfigBuilder.a());
            gh.c().a.c(2);
            ArrayList<cg> transportConfigs = new ArrayList<>();
            transportConfigs.add(t0_2.a());
            transportConfigs.add(t0_2.d());
            transportConfigs.add(t0_2.e());
            og.d(transportConfigs, o1_2.a);
            og.b(config);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A builder with nothing enabled, so installing it replaces any earlier VM policy with one
        // that has no checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The completion callback is empty, so no startup step waits for ad initialization.
        MobileAds.initialize(MyApplication.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        // AppOpenManager receives the application before the static context fields below are
        // assigned.
        AdConfig.appOpenManager = new AppOpenManager(this);

        // These static handles are shared with other classes. instance is assigned again here,
        // after the constructor already set it.
        context = this;
        instance = this;

        mContext = getApplicationContext();
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Bound to the main looper, so any work posted through it runs on the UI thread.
        applicationHandler = new Handler(mContext.getMainLooper());

        // Must come after mContext is set, because checkDisplaySize reads it.
        checkDisplaySize();

        density = mContext.getResources().getDisplayMetrics().density;
        initHydraSdk();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

}
