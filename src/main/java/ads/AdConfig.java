/*
 * Holds the ad settings as static fields that the ad classes read directly, fetches them with
 * Volley, and provides the promotion, StartApp and policy steps used in the ad flow. The splash
 * calls initialize, which stores the context and preferences and hands off to loadConfig. Its
 * response goes through applyConfig, which overwrites each field only where the JSON has the key
 * and records every resulting value in adDataList. All state is static and filled asynchronously,
 * so readers see the defaults until the ready callback runs or configLoaded turns true.
 * loadPromotionApps fills the four parallel promotion lists separately from the settings.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;

import java.util.ArrayList;

import networktools.VolleySingleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's ad settings. They start at defaults that show no ads and are replaced by the JSON the
 * ad server answers (keys equal the field names; the URL is the system property ads.config.url),
 * plus the promotion lists for the house-ad dialog and the start screen's dialogs.
 */
public class AdConfig {

    // ── Settings (JSON keys equal these names) ────────────────────────────────
    public static boolean adsEnabled = false;
    /**
     * Each of these booleans keeps its current value when a load's JSON lacks the key, because
     * applyConfig passes the field itself as the fallback.
     */
    public static boolean rateEnabled = false;
    public static boolean useStartAppPromo = false;
    /** Contains "Stop", "ISVPN" or "INREVIEW" to switch start-screen behaviour. */
    public static String adType = "";
    /** Contains "StopNative" to use banners instead of AdMob native ads. */
    public static String adFlags = "";
    /** "host && name" for the VPN; without "&&" the splash keeps its own defaults. */
    public static String vpnConfig = "";
    public static String defaultAdNetwork = "";
    /**
     * Default 3 stays when the JSON has no key or a non-numeric value; a numeric string such as
     * "5" is accepted by optInt.
     */
    public static int interstitialInterval = 3;

    /**
     * Network switches are kept as ints, read with optInt, and all are 0 until a load sets them.
     */
    public static int admobEnabled = 0;
    public static int adManagerEnabled = 0;
    public static int topOnEnabled = 0;
    public static int fbEnabled = 0;
    public static int startAppEnabled = 0;
    public static int appLovinEnabled = 0;

    /**
     * Unit ids are empty until a load. AppOpenManager reads appOpenAdUnitId in fetchAd at the
     * moment it loads, so a manager must be created after the settings are in place for its first
     * load to use the fetched id.
     */
    public static String appOpenAdUnitId = "";
    public static String admobInterstitialId = "";
    public static String altAdmobInterstitialId = "";
    public static String admobBannerId = "";
    public static String admobNativeId = "";
    public static String adManagerInterstitialId = "";
    public static String altAdManagerInterstitialId = "";
    public static String adManagerBannerId = "";
    public static String adManagerNativeId = "";
    public static String topOnAppId = "";
    public static String topOnAppKey = "";
    public static String topOnInterstitialId = "";
    public static String altTopOnInterstitialId = "";
    public static String topOnBannerId = "";
    public static String topOnNativeId = "";
    public static String placementId = "";
    public static String altPlacementId = "";
    public static String fbInterstitialId = "";
    public static String fbInterstitialBackupId = "";
    public static String fbInterstitialSecondBackupId = "";
    public static String altFbInterstitialId = "";
    public static String fbBannerId = "";
    public static String fbNativeBannerId = "";
    public static String fbNativeBannerBackupId = "";
    public static String fbNativeBannerSecondBackupId = "";
    public static String fbNativeId = "";
    public static String fbNativeBackupId = "";
    public static String fbNativeSecondBackupId = "";
    public static String startAppId = "";
    public static String startAppPublisherId = "";

    // ── State ─────────────────────────────────────────────────────────────────
    public static boolean configLoaded = false;
    /** One "key=value" entry per setting, refilled on every load; AdManager logs it. */
    public static ArrayList<String> adDataList = new ArrayList<>();
    /** Interstitial requests since the last shown ad; AdManager compares it with the interval. */
    public static int interstitialCount = 0;
    /**
     * Null until initialize runs; holding the application context rather than the activity keeps
     * this static field from keeping a finished screen alive.
     */
    public static Context appContext;
    /**
     * Null until initialize runs, so RateStoreListener and anything else writing here needs
     * initialize first.
     */
    public static SharedPreferences prefs;
    /**
     * AppOpenManager.onActivityStarted shows ads only through this instance; while it is null no
     * app open ad is shown.
     */
    public static AppOpenManager appOpenManager;

    /** Promotion list: parallel lists of app names, artwork URLs, types and links. */
    public static ArrayList<String> promotionApps = new ArrayList<>();
    public static ArrayList<String> adImages = new ArrayList<>();
    public static ArrayList<String> adTypes = new ArrayList<>();
    public static ArrayList<String> adLinks = new ArrayList<>();
    public static int adIndex = 0;
    /**
     * Index of the app the promotion dialog shows; PromoInstallListener opens adLinks at this
     * index, so it must stay below the list size.
     */
    public static int promotionIndex = 0;
    public static int customAdShowCount = 0;

    /**
     * Splash start: keeps the application context and the app's preferences, loads the settings,
     * then calls onSplashReady with them in place (fetched, or the defaults when the fetch fails).
     */
    public static void initialize(Activity activity, AdReadyCallback callback) {
        // Stored first because loadConfig is asynchronous and later callers read appContext and
        // prefs before the response arrives.
        appContext = activity.getApplicationContext();
        // A preferences file named after the package, separate from the VideoCallPreferences file
        // of the video call classes.
        prefs = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
        // loadConfig reports only through onReady, so this wrapper forwards it to onSplashReady;
        // callers that implement only onSplashReady are still told, because the other default does
        // nothing.
        loadConfig(appContext, new AdReadyCallback() {
            @Override
            public void onReady(boolean isReady) {
                callback.onSplashReady(isReady);
            }
        });
    }

    /**
     * Fetches the settings JSON and fills the fields from it. On any failure the current values
     * stay. Either way configLoaded is set before onReady, whose argument tells if the fetch
     * worked.
     */
    public static void loadConfig(Context context, AdReadyCallback callback) {
        // The property's value, or the built-in default when it is unset, gets the package name
        // appended as the appid query parameter without encoding.
        String url = System.getProperty("ads.config.url", "https://ads.example/get_ad_settings.php")
                + "?appid=" + context.getPackageName();
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A body that is not a JSON object ends in the same path as a network error:
                    // an empty object makes every lookup fall back to the current field value.
                    applyConfig(new JSONObject(response), callback, true);
                } catch (JSONException e) {
                    // The fields stay unchanged, but adDataList is still rebuilt, configLoaded is
                    // set, and the callback gets false.
                    applyConfig(new JSONObject(), callback, false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley errors (no network, timeout, HTTP error status) keep the current values
                // and still release the waiting splash through the callback.
                applyConfig(new JSONObject(), callback, false);
            }
        });
        // The request runs in the background; Volley delivers the listener on the main thread, so
        // applyConfig never races with UI code reading the fields.
        VolleySingleton.getInstance(context).add(request);
    }

    private static void applyConfig(JSONObject json, AdReadyCallback callback, boolean fetched) {
        // Cleared first so the list describes only this load; the order of the calls below fixes
        // the order of its entries.
        adDataList.clear();
        adsEnabled = flag(json, "adsEnabled", adsEnabled);
        rateEnabled = flag(json, "rateEnabled", rateEnabled);
        useStartAppPromo = flag(json, "useStartAppPromo", useStartAppPromo);
        adType = text(json, "adType", adType);
        adFlags = text(json, "adFlags", adFlags);
        vpnConfig = text(json, "vpnConfig", vpnConfig);
        defaultAdNetwork = text(json, "defaultAdNetwork", defaultAdNetwork);
        // With JSON {"interstitialInterval":"5"} the field becomes 5. With
        // {"interstitialInterval":"x"}, or no key at all, it keeps its value, which is 3 on the
        // first load.
        interstitialInterval = number(json, "interstitialInterval", interstitialInterval);
        admobEnabled = number(json, "admobEnabled", admobEnabled);
        adManagerEnabled = number(json, "adManagerEnabled", adManagerEnabled);
        topOnEnabled = number(json, "topOnEnabled", topOnEnabled);
        fbEnabled = number(json, "fbEnabled", fbEnabled);
        startAppEnabled = number(json, "startAppEnabled", startAppEnabled);
        appLovinEnabled = number(json, "appLovinEnabled", appLovinEnabled);
        appOpenAdUnitId = text(json, "appOpenAdUnitId", appOpenAdUnitId);
        admobInterstitialId = text(json, "admobInterstitialId", admobInterstitialId);
        altAdmobInterstitialId = text(json, "altAdmobInterstitialId", altAdmobInterstitialId);
        admobBannerId = text(json, "admobBannerId", admobBannerId);
        admobNativeId = text(json, "admobNativeId", admobNativeId);
        adManagerInterstitialId = text(json, "adManagerInterstitialId", adManagerInterstitialId);
        altAdManagerInterstitialId = text(json, "altAdManagerInterstitialId", altAdManagerInterstitialId);
        adManagerBannerId = text(json, "adManagerBannerId", adManagerBannerId);
        adManagerNativeId = text(json, "adManagerNativeId", adManagerNativeId);
        topOnAppId = text(json, "topOnAppId", topOnAppId);
        topOnAppKey = text(json, "topOnAppKey", topOnAppKey);
        topOnInterstitialId = text(json, "topOnInterstitialId", topOnInterstitialId);
        altTopOnInterstitialId = text(json, "altTopOnInterstitialId", altTopOnInterstitialId);
        topOnBannerId = text(json, "topOnBannerId", topOnBannerId);
        topOnNativeId = text(json, "topOnNativeId", topOnNativeId);
        placementId = text(json, "placementId", placementId);
        altPlacementId = text(json, "altPlacementId", altPlacementId);
        fbInterstitialId = text(json, "fbInterstitialId", fbInterstitialId);
        fbInterstitialBackupId = text(json, "fbInterstitialBackupId", fbInterstitialBackupId);
        fbInterstitialSecondBackupId = text(json, "fbInterstitialSecondBackupId", fbInterstitialSecondBackupId);
        altFbInterstitialId = text(json, "altFbInterstitialId", altFbInterstitialId);
        fbBannerId = text(json, "fbBannerId", fbBannerId);
        fbNativeBannerId = text(json, "fbNativeBannerId", fbNativeBannerId);
        fbNativeBannerBackupId = text(json, "fbNativeBannerBackupId", fbNativeBannerBackupId);
        fbNativeBannerSecondBackupId = text(json, "fbNativeBannerSecondBackupId", fbNativeBannerSecondBackupId);
        fbNativeId = text(json, "fbNativeId", fbNativeId);
        fbNativeBackupId = text(json, "fbNativeBackupId", fbNativeBackupId);
        fbNativeSecondBackupId = text(json, "fbNativeSecondBackupId", fbNativeSecondBackupId);
        startAppId = text(json, "startAppId", startAppId);
        startAppPublisherId = text(json, "startAppPublisherId", startAppPublisherId);
        // AdManager takes its first network from the settings only when its class loads.
        AdManager.currentNetwork = defaultAdNetwork;
        // Set before the callback so code run from onReady already sees the settings as loaded.
        configLoaded = true;
        callback.onReady(fetched);
    }

    private static String text(JSONObject json, String key, String current) {
        // A present non-string value, such as 7, comes back as its text, "7"; a missing key
        // returns current unchanged.
        String value = json.optString(key, current);
        adDataList.add(key + "=" + value);
        return value;
    }

    private static int number(JSONObject json, String key, int current) {
        int value = json.optInt(key, current);
        adDataList.add(key + "=" + value);
        return value;
    }

    /**
     * optBoolean also accepts the strings "true" and "false"; any other value keeps current.
     */
    private static boolean flag(JSONObject json, String key, boolean current) {
        boolean value = json.optBoolean(key, current);
        adDataList.add(key + "=" + value);
        return value;
    }

    /**
     * Fetches the promotion list ({"message":[{"AppName","AppLink","AppIcon","AppType"},...]},
     * AppType optional) into the parallel lists that the house-ad dialog reads. A failed fetch
     * leaves the lists as they were.
     */
    public static void loadPromotionApps(Context context, String url) {
        // Runs asynchronously and independently of loadConfig, so the dialog may read the lists
        // before or after they are filled.
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The lists are cleared only after "message" has parsed, so a body without it
                    // leaves the previous lists intact.
                    JSONArray apps = new JSONObject(response).getJSONArray("message");
                    promotionApps.clear();
                    adImages.clear();
                    adTypes.clear();
                    adLinks.clear();
                    for (int i = 0; i < apps.length(); i++) {
                        JSONObject app = apps.getJSONObject(i);
                        // All three required fields are read before anything is added, and
                        // optString cannot throw. An entry missing a field therefore stops the
                        // loop without leaving the lists uneven. Entries before it stay, so index
                        // i always means the same app in all four lists.
                        String name = app.getString("AppName");
                        String link = app.getString("AppLink");
                        // Same server base as the start screen's promotion dialog.
                        String image = "https://adserver.example/" + app.getString("AppIcon");
                        promotionApps.add(name);
                        adLinks.add(link);
                        adImages.add(image);
                        // A missing AppType becomes the empty string.
                        adTypes.add(app.optString("AppType"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });
        VolleySingleton.getInstance(context).add(request);
    }

    /**
     * The promotion step ended without an install (closed, empty, failed): the interstitial chain
     * goes on past it, as if there were no promotion.
     */
    public static void onPromotionDone(Context context) {
        // The cast requires context to be the Activity the interstitial chain shows on.
        AdManager.getInstance(context).tryNextInterstitial(AdManager.AppLovin_Ads_Unit, (Activity) context);
    }

    /** StartApp's promotion: shown when it loads, otherwise the promotion step is done. */
    public static void showPromo(Activity activity) {
        // A new StartAppAd is made on each call; it is shown only once its load succeeds, and a
        // failed load continues the chain instead.
        StartAppAd promo = new StartAppAd(activity);
        promo.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                promo.showAd();
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                onPromotionDone(activity);
            }
        });
    }

    /** Shows the privacy terms the app ships (assets/rules.html) in a dialog. */
    public static void showPolicy(Activity activity) {
        WebView page = new WebView(activity);
        page.loadUrl("file:///android_asset/rules.html");
        // The dialog holds a new WebView each time; OK with a null listener only closes it.
        new AlertDialog.Builder(activity).setView(page).setPositiveButton("OK", null).show();
    }

    /** Next step of the start screen's ad consent dialog (its policy button): the policy itself. */
    public static void proceed(Activity activity) {
        showPolicy(activity);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5 px. At density 2.625, 10 dp
        // gives 26.25 + 0.5 = 26.75, so 26 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
