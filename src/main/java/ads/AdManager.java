/*
 * Runs three fallback chains over up to six ad networks. The first is an interstitial chain
 * through startInterstitialFlow, tryNextInterstitial and showInterstitial. The second starts with
 * loadNativeAd and places banners and native templates through tryNextNative; the third starts
 * with loadBannerAd and places full native ads through tryNextBanner. Each chain starts at the
 * static currentNetwork, and failed or skipped attempts are passed to the chain's tryNext method
 * with their network name, which records it in that chain's tried list and starts the first
 * enabled, untried network in the fixed order TopOn, AdMob, Ad Manager, AppLovin, FB, StartApp.
 * Loaded interstitials wait in fields until showInterstitial or showAdWithProgress shows them and
 * reports once through the static ResultCallback. getAdaptiveBannerSize reads the static display
 * that loadNativeAd sets.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import ixrivan.randomvideocall.com.AdsClass.Native_TemplateView;
import ixrivan.randomvideocall.com.R;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import events.NativeAdEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Loads and shows interstitial, native and banner ads.
 * When an ad fails to load, the next enabled ad network is tried in turn,
 * until every network has been tried once in the current cycle.
 */
public class AdManager {

    // ── Callbacks ─────────────────────────────────────────────────────────────
    /**
     * ResultCallback — notifies the caller when the interstitial flow
     * has finished so the caller knows to proceed to the next screen.
     */
    public interface ResultCallback {
        /**
         * Receives true after a TopOn or FB interstitial closes, and false when nothing could be
         * shown, showing threw or a TopOn video failed; invokeCallback delivers it at most once
         * per stored callback.
         */
        void onResult(boolean success);
    }

    /** AdMob interstitial load callback; InterstitialCallback reaches the manager through it. */
    public abstract class InterstitialOwner extends InterstitialAdLoadCallback {
        /**
         * Captures the enclosing manager when the anonymous load callback in loadAdmobInterstitial
         * is created, so the InterstitialCallback given this owner can reach the manager's fields.
         */
        public final AdManager adManager = AdManager.this;
    }

    // ── Ad network names ──────────────────────────────────────────────────────
    public static final String Google_Ads_Unit      = "AdManager";
    public static final String Top_On_Ads           = "TOPONADS";
    public static final String Admob_Ads_Unit       = "Admob";
    public static final String AppLovin_Ads_Unit    = "AppLovinMax";
    public static final String FB_Ads_Unit          = "FB_audiencenetwork";
    public static final String StartApp_Ads_Unit    = "StartApp";

    // ── Static / Singleton State ───────────────────────────────────────────────
    /**
     * currentNetwork — the ad network that is tried first.
     */
    public static String currentNetwork = AdConfig.defaultAdNetwork;
    /**
     * Set by loadNativeAd and read by getAdaptiveBannerSize; it stays null until loadNativeAd has
     * run.
     */
    public static Display display;
    @SuppressLint("StaticFieldLeak")
    public static AdManager instance;
    /**
     * Overwritten by the constructor and by every getInstance call; loaders that are not given a
     * Context build ad objects and inflate layouts with it.
     */
    public static Context context;
    /**
     * A single shared slot: each showInterstitial call replaces it, so a newer caller displaces an
     * older callback that has not fired yet.
     */
    public static ResultCallback callback;

    // ── Ad Network IDs (loaded from AdConfig) ─────────────────────────────────
    /** adManagerUnitId — Google Ad Manager ad unit ID */
    public String adManagerUnitId;
    /** fbUnitId — Meta Audience Network placement ID */
    public String fbUnitId;
    /** admobUnitId — AdMob ad unit ID */
    public String admobUnitId;
    /** tag — log tag for this class */
    public String tag = "";

    // ── Ad Instances ──────────────────────────────────────────────────────────
    public InterstitialAd adMobInterstitial;
    /**
     * Replaced by each FB load attempt; the previous object is destroyed before the new one is
     * created, both here and in the FB interstitial listeners.
     */
    public com.facebook.ads.InterstitialAd fbInterstitial;

    /** triedInterstitial — track which networks have already been attempted
     *  within a single interstitial load cycle to avoid infinite loops */
    public ArrayList<String> triedInterstitial;
    /**
     * Tried list for the chain that loadNativeAd starts and tryNextNative advances; null until
     * loadNativeAd first runs with a connection and ads enabled.
     */
    public ArrayList<String> triedNative;
    /**
     * Tried list for the chain that loadBannerAd starts and tryNextBanner advances; null until
     * loadBannerAd first runs.
     */
    public ArrayList<String> triedBanner;

    // ── TopOn Ad Instances ────────────────────────────────────────────────────
    public ATInterstitial topOnInterstitial = null;
    /**
     * The TopOn native request, its view and its renderer live in fields because the load callback
     * in loadTopOnNative reads them after the request has been made.
     */
    public ATNative topOnNative = null;
    /**
     * Destroyed and replaced at the start of every loadTopOnBanner call, so one TopOn banner
     * object is kept at a time.
     */
    public ATBannerView topOnBanner = null;
    public ATNativeAdView topOnNativeView = null;
    public AnyThinkNativeRenderer nativeRenderer = null;

    // ── StartApp Instances ────────────────────────────────────────────────────
    public StartAppAd startAppAd;
    /**
     * Holds the StartApp banner most recently added by loadStartAppBanner.
     */
    public Banner startAppBanner;
    /** loading — true while an interstitial is loading */
    public boolean loading = false;
    /**
     * Dialog of the latest showAdWithProgress call; the exception path there dismisses it if it is
     * still showing.
     */
    public Dialog progressDialog;

    // ════════════════════════════════════════════════════════════════════════
    // CONSTRUCTOR & SINGLETON
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Stores the context and reads the default ad unit IDs from AdConfig.
     *
     * @param c The application Context
     */
    public AdManager(Context c) {
        // The context is static, so constructing another manager also changes the context every
        // existing manager uses.
        context = c;
        c.getSharedPreferences(c.getPackageName(), Context.MODE_PRIVATE);

        // These IDs are only defaults; startInterstitialFlow overwrites all three before it starts
        // any load.
        adManagerUnitId = AdConfig.admobInterstitialId;
        admobUnitId = AdConfig.admobInterstitialId;
        fbUnitId = AdConfig.fbInterstitialId;
    }

    /**
     * Returns the Singleton instance of AdManager.
     * If the ad config has not been loaded yet, it is loaded first and
     * the ad SDKs are initialized once it is ready.
     *
     * @param applicationContext The Application Context (use getApplicationContext())
     *
     */
    public static AdManager getInstance(Context applicationContext) {
        // Any exception here, such as a missing adDataList or an empty one making nextInt(0)
        // throw, returns a fresh AdManager that is not stored in instance.
        try{
            context = applicationContext;
            // superArrayList is the same list object as AdConfig.adDataList, so the shuffle
            // reorders AdConfig's list itself.
            ArrayList<String> superArrayList = AdConfig.adDataList;

            // Shuffle the list
            Collections.shuffle(superArrayList);

            Random random = new Random();
            // randomIndex lies in 0..size-1; the loop logs entries up to and including that index
            // and then stops, so with four entries and randomIndex 1 only the first two are
            // logged.
            int randomIndex = random.nextInt(superArrayList.size());
            for (int i = 0; i < superArrayList.size(); i++) {
                String adConfig = "Data view " + AdConfig.adDataList.get(i);
                Log.v(adConfig, superArrayList.get(i));
                Log.d(adConfig, superArrayList.get(i));

                if(randomIndex == i)
                {
                    break;
                }
            }

            // When the config is not loaded yet, the SDKs are initialized and the instance created
            // only inside onReady, so this call returns whatever instance already held, which is
            // null on a first call unless onReady ran before loadConfig returned.
            if (!AdConfig.configLoaded) {
                AdConfig.loadConfig(applicationContext, new AdReadyCallback() {
                    // The isReady flag is not checked; the SDKs are initialized and the instance
                    // created either way.
                    @Override
                    public void onReady(boolean isReady) {

                        // Initialize all ad network SDKs
                        AudienceNetworkAds.initialize(applicationContext);
                        MobileAds.initialize(applicationContext, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {
                            }
                        });
                        // TopOn is initialized with the app ID and key from the config that has
                        // just loaded; loadTopOnNative initializes it again before each native
                        // request.
                        ATSDK.init(applicationContext, AdConfig.topOnAppId, AdConfig.topOnAppKey);

                        // The null check keeps one instance even if onReady runs more than once.
                        if (instance == null)
                        {
                            instance = new AdManager(applicationContext);
                        }
                    }
                });
            } else {
                if (instance == null)
                {
                    instance = new AdManager(applicationContext);
                }
            }
            return instance;
        }catch(Exception ex){
            return new AdManager(applicationContext);
        }


    }

    /**
     * Navigates to an app's Play Store listing.
     * First tries to open it in the Play Store app.
     * Falls back to the Play Store website if not installed.
     */
    public static void openPlayStore(Context context, String url) {
        // Records whether the Play Store app was among the activities able to handle the market
        // link.
        boolean launched = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
        // Try to open the native Play Store app first
        for (ResolveInfo otherApp : context.getPackageManager().queryIntentActivities(intent, 0)) {
            // Matching the package name picks the Play Store app even when other apps also handle
            // market links.
            if (otherApp.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo otherAppActivity = otherApp.activityInfo;
                ComponentName componentName = new ComponentName(otherAppActivity.applicationInfo.packageName, otherAppActivity.name);
                // NEW_TASK lets the activity start from a non-Activity context, and
                // RESET_TASK_IF_NEEDED with CLEAR_TOP brings an existing store task to this
                // listing instead of stacking on older screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent to the Play Store activity directly, so
                // no app chooser is shown.
                intent.setComponent(componentName);
                context.startActivity(intent);
                launched = true;
                break;
            }
        }
        // Fallback: open the Play Store web page in a browser
        if (!launched) {
            // Reached when no Play Store activity handles the market link, including when no app
            // handles it at all.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + url)));
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    // CALLBACK MANAGEMENT
    // ════════════════════════════════════════════════════════════════════════

    /**
     * Invokes the stored ResultCallback with the given boolean value,
     * then nulls it out — ensuring callback fires exactly once.
     *
     * @param dataValue true = ad was shown or flow completed; false = ad
     *                  failed or was skipped.
     */
    public void invokeCallback(boolean dataValue) {
        // The callback is cleared only after onResult returns, so a callback stored by code
        // running inside onResult is cleared as well.
        if (callback != null) {
            callback.onResult(dataValue);
            callback = null;  //callback removed so it can't trigger again
        }
    }

    /**
     * Displays the interstitial ad if one has been pre-loaded,
     * otherwise shows the promoted apps dialog when it is due,
     * else reports failure. Always clears the loading flag.
     */
    public final void showInterstitial(Activity mContext, ResultCallback dataValue) {
        // Stored before any branch so that listener events arriving later, such as a close, report
        // to this caller.
        callback = dataValue;//store callback
        // topOnInterstitial is non-null from creation onward, including while it is still loading,
        // so isAdReady skips a TopOn unit that has not loaded yet.
        if (topOnInterstitial != null && topOnInterstitial.isAdReady()) {
            try {
                // The counter is reset only when a network ad is shown, so startInterstitialFlow's
                // interval count starts again from zero after each shown interstitial.
                AdConfig.interstitialCount = 0;//reset index
                topOnInterstitial.show(mContext);
            } catch (Exception ex) {
                // A throwing show reports false at once instead of waiting for a close event.
                invokeCallback(false);
            }
        } else if (adMobInterstitial != null) {
            // An AdMob ad is shown whenever the field is set; loadAdmobInterstitial sets it only
            // on a successful load and clears it on failure.
            AdConfig.interstitialCount = 0;
            adMobInterstitial.show(mContext);
        } else if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            AdConfig.interstitialCount = 0;
            fbInterstitial.show();
        } else if (AdConfig.appLovinEnabled == 1 && AdConfig.promotionApps != null && AdConfig.promotionApps.size() > 0 && AdConfig.interstitialCount == AdConfig.interstitialInterval) //AppLovin
        {
            // The promotion dialog is used only when AppLovin is enabled, the promotion list is
            // non-empty and interstitialCount equals interstitialInterval; its outcome reaches the
            // caller through ContinueAction, which gets this manager and the dialog, while a
            // failure to build or show it is only printed and invokes no callback.
            try {
                InterstitialAdDialog adDialog = new InterstitialAdDialog(mContext, R.style.Theme_456VideoCall);
                // Neither an outside touch nor the back key dismisses this dialog.
                adDialog.setCanceledOnTouchOutside(false);
                adDialog.setCancelable(false);
                adDialog.callback = new ContinueAction(this,adDialog);
                adDialog.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // With no ready ad and no due promotion dialog, the caller is told false right away.
            invokeCallback(false);
        }
        // Cleared here even after an FB ad was shown, because the FB listeners do not clear
        // loading when an ad loads.
        loading = false;
    }

    /**
     * Loads one StartApp native ad into containerView for the loadBannerAd chain; type is the
     * network name passed on to tryNextBanner on any failure.
     */
    public final void loadStartAppNative(ViewGroup containerView,String type) {
        try {
            if(AdConfig.startAppEnabled==1)
            {
                // The container is emptied before the request, so it stays empty until this ad
                // arrives or a later network fills it.
                containerView.removeAllViews();

                StartAppNativeAd nativeAd = new StartAppNativeAd(context);
                nativeAd.loadAd(new NativeAdPreferences(), new AdEventListener() {
                    @Override
                    public void onReceiveAd(Ad ad) {
                        // Inflated with the static context and no parent, so the container
                        // supplies the layout parameters when the view is added.
                        View bannerLayout = LayoutInflater.from(context).inflate(R.layout.startapp_native_ad,null);
                        // Only the first returned ad is used.
                        NativeAdDetails details = nativeAd.getNativeAds().get(0);
                        ((TextView) bannerLayout.findViewById(R.id.startapp_title)).setText(details.getTitle());
                        ((TextView) bannerLayout.findViewById(R.id.startapp_description)).setText(details.getDescription());
                        details.registerViewForInteraction(bannerLayout);
                        containerView.addView(bannerLayout);
                    }

                    @Override
                    public void onFailedToReceiveAd(Ad ad) {
                        // A failed load continues the chain with this network marked as tried.
                        tryNextBanner(type,containerView);
                    }
                });
            }
            else
            {
                tryNextBanner(type,containerView);
            }
        } catch (Exception exception) {
            tryNextBanner(type,containerView);
        }
    }

    /**
     * Marks type as tried and starts the first enabled, untried network in the order TopOn, AdMob,
     * Ad Manager, AppLovin, FB, StartApp; triedInterstitial must already exist, which
     * startInterstitialFlow ensures. For example, if FB is first and fails with TopOn disabled,
     * the list becomes [FB] and AdMob loads; if AdMob fails too it becomes [FB, Admob] and Ad
     * Manager is next. When nothing is left no load starts and no callback is invoked here.
     */
    public final void tryNextInterstitial(String type,Activity mContext) {
        triedInterstitial.add(type);
        if (!triedInterstitial.contains(Top_On_Ads) && AdConfig.topOnEnabled == 1)
            //TopOn
            loadTopOnInterstitial(mContext, AdConfig.topOnInterstitialId, Top_On_Ads);
        else if (!triedInterstitial.contains(Admob_Ads_Unit) && AdConfig.admobEnabled == 1)
            //Admob - Google Ads
            loadAdmobInterstitial(mContext, admobUnitId, Admob_Ads_Unit);
        else if (!triedInterstitial.contains(Google_Ads_Unit) && AdConfig.adManagerEnabled == 1)
            //AdManager - Google Ads
            loadAdmobInterstitial(mContext, adManagerUnitId, Google_Ads_Unit);
        else if (!triedInterstitial.contains(AppLovin_Ads_Unit) && AdConfig.appLovinEnabled == 1) {
            //AppLovin -
            AdConfig.loadPromotionApps(mContext, "https://ads.example/get_promotion_apps.php?appid=" + mContext.getPackageName());
        } else if (!triedInterstitial.contains(FB_Ads_Unit) && AdConfig.fbEnabled == 1)
            //FB
            loadFbInterstitial(mContext, fbUnitId, FB_Ads_Unit);
        else if (!triedInterstitial.contains(StartApp_Ads_Unit) && AdConfig.startAppEnabled == 1) {
            //StartApp
            loadStartAppInterstitial(mContext,StartApp_Ads_Unit);
        }
    }

    /**
     * The same walk for the loadNativeAd chain, using a TopOn banner, AdMob and Ad Manager native
     * templates, the FB native banner loader for both the AppLovin and FB slots, and a StartApp
     * banner. When every enabled network has been tried, the container is emptied and set to GONE
     * so it takes no layout space.
     */
    public final void tryNextNative(ViewGroup containerView,String type,Context mContext) {
        // Adding the name before the checks keeps a failed network from being picked again; a
        // repeated name does no harm because only contains is checked.
        triedNative.add(type);
        if (!triedNative.contains(Top_On_Ads) && AdConfig.topOnEnabled == 1)
        //TopOn
        {
            loadTopOnBanner(containerView,Top_On_Ads, mContext,AdConfig.topOnBannerId);
        } else if (!triedNative.contains(Admob_Ads_Unit) && AdConfig.admobEnabled == 1)
        //Admob - Google Ads
        {
            loadAdmobNativeTemplate(containerView,Admob_Ads_Unit, mContext, AdConfig.admobBannerId, AdConfig.admobNativeId);
        } else if (!triedNative.contains(Google_Ads_Unit) && AdConfig.adManagerEnabled == 1)
        //AdManager - Google Ads
        {
            loadAdmobNativeTemplate(containerView,Google_Ads_Unit, mContext, AdConfig.adManagerBannerId, AdConfig.adManagerNativeId);
        } else if (!triedNative.contains(AppLovin_Ads_Unit) && AdConfig.appLovinEnabled == 1) {

            // The AppLovin slot loads through loadFbNativeBanner under the AppLovin_Ads_Unit name,
            // so it is marked tried apart from the FB slot and the FB loader can run twice in one
            // cycle.
            loadFbNativeBanner(containerView,AppLovin_Ads_Unit, mContext);
        } else if (!triedNative.contains(FB_Ads_Unit) && AdConfig.fbEnabled == 1) {
            loadFbNativeBanner(containerView,FB_Ads_Unit, mContext);
        } else if (!triedNative.contains(StartApp_Ads_Unit) && AdConfig.startAppEnabled == 1)
        {
            loadStartAppBanner(containerView,StartApp_Ads_Unit,mContext);
        }
        else
        {
            containerView.removeAllViews();
            containerView.setVisibility(View.GONE);
        }
    }

    /**
     * The same walk for the loadBannerAd chain, whose loaders render full native ads: TopOn
     * native, AdMob and Ad Manager native, FB native for both the AppLovin and FB slots, and
     * StartApp native. Exceptions, such as triedBanner still being null before loadBannerAd has
     * run, are swallowed and leave the container as it was.
     */
    public final void tryNextBanner(String type,ViewGroup containerView) {
        try {
            triedBanner.add(type);
            if (!triedBanner.contains(Top_On_Ads) && AdConfig.topOnEnabled == 1) {
                //TopOn
                loadTopOnNative(containerView,Top_On_Ads, AdConfig.topOnNativeId);
            } else if (!triedBanner.contains(Admob_Ads_Unit) && AdConfig.admobEnabled == 1) {
                //Admob - Google Ads
                loadAdmobNativeAd(containerView,Admob_Ads_Unit, AdConfig.admobNativeId);
            } else if (!triedBanner.contains(Google_Ads_Unit) && AdConfig.adManagerEnabled == 1) {
                //AdManager - Google Ads
                loadAdmobNativeAd(containerView,Google_Ads_Unit, AdConfig.adManagerNativeId);
            } else if (!triedBanner.contains(AppLovin_Ads_Unit) && AdConfig.appLovinEnabled == 1) {
                //AppLovin
                loadFbNativeAd(containerView,AppLovin_Ads_Unit);
                // This slot also starts the promotion-apps load after the FB native request,
                // passing the app's package name as the query value.
                AdConfig.loadPromotionApps(context, "https://ads.example/get_promotion_apps.php?appid=" + context.getPackageName());
            } else if (!triedBanner.contains(FB_Ads_Unit) && AdConfig.fbEnabled == 1) {
                //FB
                loadFbNativeAd(containerView,FB_Ads_Unit);
            } else if (!triedBanner.contains(StartApp_Ads_Unit) && AdConfig.startAppEnabled == 1) {
                //StartApp
                loadStartAppNative(containerView,StartApp_Ads_Unit);
            }
            else {
                containerView.removeAllViews();
                containerView.setVisibility(View.GONE);
            }

        } catch (Exception ignored) {
        }
    }

    /**
     * Returns an anchored adaptive banner size for the full screen width in the current
     * orientation; it throws if loadNativeAd has not yet set AdManager.display.
     */
    public final AdSize getAdaptiveBannerSize() {

        // Use the screen width in dp as the ad width.
        Display display = AdManager.display;
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        int adWidthPixels = outMetrics.widthPixels;
        // Pixels divided by density gives dp, truncated: 1080 px at density 2.75 is 392.7, so the
        // width is 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get the adaptive ad size for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Loads one AdMob or Ad Manager interstitial, chosen by type, into adMobInterstitial; a
     * disabled network, an empty unit ID or an exception passes on to tryNextInterstitial with
     * type marked as tried.
     */
    public final void loadAdmobInterstitial(Activity mContext, String adUnit, String type) {
        try {
            if (type.equals(Admob_Ads_Unit) && AdConfig.admobEnabled == 0) {
                tryNextInterstitial(type, mContext);
            } else if (type.equals(Google_Ads_Unit) && AdConfig.adManagerEnabled == 0) {
                tryNextInterstitial(type, mContext);
            } else if (!adUnit.isEmpty()) {
                AdRequest interstitialRequest = new AdRequest.Builder().build();
                // Set before the asynchronous load so showAdWithProgress treats an interstitial as
                // on its way.
                loading = true;

                // InterstitialOwner is used so the full-screen callback, built from this owner,
                // can reach the manager.
                InterstitialAd.load(mContext, adUnit, interstitialRequest, new InterstitialOwner() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        adMobInterstitial = interstitialAd;
                        loading = false;

                        if (adMobInterstitial != null) {
                            // Attached right after loading so the show and dismiss events of this
                            // ad reach InterstitialCallback.
                            adMobInterstitial.setFullScreenContentCallback(new InterstitialCallback(this));
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        loading = false;
                        // Any earlier AdMob ad held in the field is dropped as well, so
                        // showInterstitial will not show it.
                        adMobInterstitial = null;
                        tryNextInterstitial(type, mContext);
                    }
                });

            } else {
                tryNextInterstitial(type, mContext);
            }
        } catch (Exception ignored) {
            tryNextInterstitial(type, mContext);
        }
    }

    /**
     * Loads an FB interstitial for the given placement; FbInterstitialListener handles the result
     * and on error tries the backup and second backup FB units before tryNextInterstitial. The
     * fbUnitId parameter shadows the field of the same name.
     */
    public final void loadFbInterstitial(Activity activity, String fbUnitId, String type) {
        try {
            if (AdConfig.fbEnabled == 1 && !fbUnitId.isEmpty()) {
                loading = true;

                // The old interstitial is destroyed before the field is replaced, so it is not
                // left holding its ad.
                if (this.fbInterstitial != null)
                    this.fbInterstitial.destroy();

                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, fbUnitId);
                // The listener is given the unit ID, activity and type it needs for its retries
                // and for passing the chain on.
                InterstitialAdListener interstitialAdListener = new FbInterstitialListener(this, fbUnitId, activity, type);
                fbInterstitial.loadAd(
                        fbInterstitial.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());
            } else {
                tryNextInterstitial(type, activity);
            }
        } catch (Exception ignored) {
            tryNextInterstitial(type, activity);
        }
    }

    /**
     * A disabled StartApp or an exception passes the chain on to tryNextInterstitial.
     */
    public final void loadStartAppInterstitial(Activity activity,String type) {
        try {
            if(AdConfig.startAppEnabled==1)
            {
                // loading is set before the request; StartAppListener, given this manager, the
                // type and the activity, handles the result.
                loading = true;
                startAppAd = new StartAppAd(activity);
                startAppAd.loadAd(new StartAppListener(this, type,activity));
            }
            else
            {
                tryNextInterstitial(type,activity);
            }
        } catch (Exception exception) {
            tryNextInterstitial(type,activity);
        }
    }

    /**
     * Creates a TopOn interstitial for adUnit and starts its load; the object stays in
     * topOnInterstitial so showInterstitial can show it once isAdReady is true.
     */
    public final void loadTopOnInterstitial(Activity mContext, String adUnit, String type) {
        try {
            if (type.equals(Top_On_Ads) && AdConfig.topOnEnabled == 0) {
                tryNextInterstitial(type, mContext);
            } else if (!adUnit.isEmpty()) {
                // Built with the static context, while mContext is used only to continue the
                // chain.
                topOnInterstitial = new ATInterstitial(context, adUnit);
                topOnInterstitial.setAdListener(new ATInterstitialListener() {
                    @Override
                    public void onInterstitialAdLoaded() {
                        Log.i(tag, "onInterstitialAdLoaded");
                        loading = false;

                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {
                        Log.i(tag, "onInterstitialAdLoadFail:" + adError.printStackTrace());
                        loading = false;
                        // Nulling the field on failure keeps showAdWithProgress from waiting on a
                        // unit that has failed.
                        topOnInterstitial = null;
                        tryNextInterstitial(type, mContext);
                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {
                        Log.i(tag, "onInterstitialAdClicked, \n" + entity.toString());

                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {
                        Log.i(tag, "onInterstitialAdShow, \n" + entity.toString());

                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {
                        Log.i(tag, "onInterstitialAdClose, \n" + entity.toString());
                        // Closing releases the field and reports true; another TopOn ad needs a
                        // new load cycle.
                        topOnInterstitial = null;
                        invokeCallback(true);
                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo adInfo) {
                        Log.i(tag, "onInterstitialAdVideoStart");
                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo adInfo) {
                        Log.i(tag, "onInterstitialAdVideoEnd");
                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {
                        Log.i(tag, "onInterstitialAdVideoError");
                        // A video error reports false and empties the callback slot, so a later
                        // close of the same ad reports nothing.
                        invokeCallback(false);
                    }
                });
                // Set after the listener is attached but before load(), so a failure reported
                // during load() still leaves loading false.
                loading = true;
                topOnInterstitial.load();
            } else {
                tryNextInterstitial(type, mContext);
            }
        } catch (Exception ex) {
            tryNextInterstitial(type, mContext);
        }
    }

    /**
     * Entry point to start the interstitial ad load flow.
     * Handles index advancement, unit ID selection and the first network to try.
     *
     * @param mContext    The hosting Activity
     * @param topOn       If true, the alternate set of ad unit IDs is used
     * @param forceNeeded If true, the interstitial index is advanced first and loading
     *                    only continues when ads are enabled and the index reaches the interval
     */
    public void startInterstitialFlow(Activity mContext, Boolean topOn, boolean forceNeeded) {
        // With forceNeeded the counter climbs toward interstitialInterval and loading continues
        // only when it lands on it; at or above the interval it steps back by one. With interval
        // 3: 0→1 and 1→2 stop, 2→3 loads, and if nothing was shown, 3→2 stops and the next call
        // loads again at 3.
        int i = AdConfig.interstitialCount;
        if (forceNeeded) {
            AdConfig.interstitialCount = i < AdConfig.interstitialInterval ? i + 1 : i - 1;
            // With ads disabled the forced flow stops here; without forceNeeded, adsEnabled is not
            // checked at all.
            if (AdConfig.adsEnabled) {
                if(AdConfig.interstitialCount != AdConfig.interstitialInterval){
                    return;
                }
            }
            else
            {
                return;
            }
        }

        // Clearing the list starts a fresh cycle in which every network can be tried again.
        if (triedInterstitial != null) {
            triedInterstitial.clear();
        } else {
            triedInterstitial = new ArrayList<>();
        }

        // topOn is a Boolean, so a null value throws on unboxing here; the alternate IDs cover FB,
        // AdMob and Ad Manager only, and TopOn always uses AdConfig.topOnInterstitialId.
        if (topOn) {
            fbUnitId = AdConfig.altFbInterstitialId;
            admobUnitId = AdConfig.altAdmobInterstitialId;
            adManagerUnitId = AdConfig.altAdManagerInterstitialId;
        } else {
            fbUnitId = AdConfig.fbInterstitialId;
            admobUnitId = AdConfig.admobInterstitialId;
            adManagerUnitId = AdConfig.adManagerInterstitialId;
        }

        // The AppLovin_Ads_Unit case loads the promotion list read by showInterstitial's dialog. An
        // unknown value loads nothing in this cycle.
        switch (currentNetwork) {
            case Google_Ads_Unit:
                loadAdmobInterstitial(mContext, adManagerUnitId, Google_Ads_Unit);
                break;
            case Top_On_Ads:
                loadTopOnInterstitial(mContext, AdConfig.topOnInterstitialId, Top_On_Ads);
                break;
            case Admob_Ads_Unit:
                loadAdmobInterstitial(mContext, admobUnitId, Admob_Ads_Unit);
                break;
            case AppLovin_Ads_Unit:
                // With AppLovin disabled, the chain moves on with that slot marked as tried.
                if (AdConfig.appLovinEnabled == 1)
                    AdConfig.loadPromotionApps(mContext, "https://ads.example/get_promotion_apps.php?appid=" + mContext.getPackageName());
                else
                    tryNextInterstitial(AppLovin_Ads_Unit, mContext);
                break;
            case FB_Ads_Unit:
                loadFbInterstitial(mContext, fbUnitId, FB_Ads_Unit);
                break;
            case StartApp_Ads_Unit:
                loadStartAppInterstitial(mContext,StartApp_Ads_Unit);
                break;

        }
    }

    /**
     * Loads an AdMob or Ad Manager native ad into a template for the loadNativeAd chain, or an
     * adaptive banner instead when adFlags contains StopNative. A native failure goes to
     * AdmobBannerListener, which tries bannerID as an adaptive banner before tryNextNative; a
     * banner failure goes straight to tryNextNative.
     */
    public final void loadAdmobNativeTemplate(ViewGroup containerView,String type, Context mContext, String bannerID, String nativeID) {
        try {
            if (type.equals(Admob_Ads_Unit) && AdConfig.admobEnabled == 0) {
                tryNextNative(containerView,type, mContext);
            } else if (type.equals(Google_Ads_Unit) && AdConfig.adManagerEnabled == 0) {
                tryNextNative(containerView,type, mContext);
            } else {
                if(!AdConfig.adFlags.contains("StopNative")){
                    AdLoader.Builder builder = new AdLoader.Builder(mContext, nativeID);
                    builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                            // Show the ad.
                            try {
                                // Made visible because tryNextNative sets the container to GONE
                                // when an earlier cycle ran out of networks.
                                containerView.setVisibility(View.VISIBLE);

                                @SuppressLint("InflateParams") View templateAd = LayoutInflater.from(context).inflate(R.layout.ads_nativ_admob3, null);
                                containerView.removeAllViews();
                                containerView.addView(templateAd);

                                TemplateStyle styles = new TemplateStyle();
                                Native_TemplateView template = (Native_TemplateView) templateAd.findViewById(R.id.my_template);
                                template.setStyles(styles);

                                template.setNativeAd(nativeAd);

                            } catch (Exception exception) {
                            }
                        }
                    }).withAdListener(new AdmobBannerListener(this,containerView,bannerID,type,mContext)).build().loadAd(new AdRequest.Builder().build());
                }
                else
                {
                    // The banner is built with the static context and getAdaptiveBannerSize, which
                    // depends on the display loadNativeAd stores before starting this chain.
                    AdView bannerView = new AdView(AdManager.context);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    bannerView.setAdSize(getAdaptiveBannerSize());
                    bannerView.setAdUnitId(bannerID);
                    bannerView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            // The banner is added only once it has loaded, so the container keeps
                            // its previous content while the request runs.
                            containerView.removeAllViews();
                            containerView.addView(bannerView);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            containerView.removeAllViews();
                            tryNextNative(containerView,type, mContext);
                        }
                    });
                    bannerView.loadAd(adRequest);
                }

            }
        }
        catch (Exception ignored)
        {
            tryNextNative(containerView,type, mContext);
        }
    }

    /**
     * Loads one native ad and binds it into the ads_nativ_admob layout for the loadBannerAd chain;
     * type selects which enable flag is checked and is passed on as the tried name.
     */
    public final void loadAdmobNativeAd(ViewGroup containerView,String type, String adUnit) {
        try {
            if (type.equals(Admob_Ads_Unit) && AdConfig.admobEnabled == 0) {
                tryNextBanner(type,containerView);
                return;
            } else if (type.equals(Google_Ads_Unit) && AdConfig.adManagerEnabled == 0) {
                tryNextBanner(type,containerView);
                return;
            }
            AdLoader.Builder builder = new AdLoader.Builder(context, adUnit);
            // OnLoadedListener implementation.
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                    // Show the ad.
                    try {
                        // Made visible because tryNextBanner sets the container to GONE when an
                        // earlier cycle ran out of networks.
                        containerView.setVisibility(View.VISIBLE);

                        @SuppressLint("InflateParams") View adView = LayoutInflater.from(context).inflate(R.layout.ads_nativ_admob, null);
                        containerView.removeAllViews();
                        containerView.addView(adView);
                        // Every asset view is registered on the NativeAdView before setNativeAd,
                        // which is called last once all views are filled.
                        NativeAdView adRootView = (NativeAdView) adView.findViewById(R.id.uadview);

                        // Set the media view.
                        adRootView.setMediaView((MediaView) adRootView.findViewById(R.id.ad_media));

                        // Set other ad assets.
                        adRootView.setHeadlineView(adRootView.findViewById(R.id.ad_headline));
                        adRootView.setBodyView(adRootView.findViewById(R.id.ad_body));
                        adRootView.setCallToActionView(adRootView.findViewById(R.id.ad_call_to_action));
                        adRootView.setIconView(adRootView.findViewById(R.id.ad_app_icon));
                        adRootView.setPriceView(adRootView.findViewById(R.id.ad_price));
                        adRootView.setStarRatingView(adRootView.findViewById(R.id.ad_stars));
                        adRootView.setStoreView(adRootView.findViewById(R.id.ad_store));
                        adRootView.setAdvertiserView(adRootView.findViewById(R.id.ad_advertiser));

                        // Fill in the headline and media content.
                        ((TextView) adRootView.getHeadlineView()).setText(nativeAd.getHeadline());
                        adRootView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                        // Hide optional assets that are missing.
                        if (nativeAd.getBody() == null) {
                            // Missing text assets use INVISIBLE so their space stays and the
                            // layout does not shift; only a missing icon uses GONE.
                            adRootView.getBodyView().setVisibility(View.INVISIBLE);
                        } else {
                            adRootView.getBodyView().setVisibility(View.VISIBLE);
                            ((TextView) adRootView.getBodyView()).setText(nativeAd.getBody());
                        }

                        if (nativeAd.getCallToAction() == null) {
                            adRootView.getCallToActionView().setVisibility(View.INVISIBLE);
                        } else {
                            adRootView.getCallToActionView().setVisibility(View.VISIBLE);
                            ((TextView) adRootView.getCallToActionView()).setText(nativeAd.getCallToAction());
                        }

                        if (nativeAd.getIcon() == null) {
                            adRootView.getIconView().setVisibility(View.GONE);
                        } else {
                            ((ImageView) adRootView.getIconView()).setImageDrawable(
                                    nativeAd.getIcon().getDrawable());
                            adRootView.getIconView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getStarRating() == null) {
                            adRootView.getStarRatingView().setVisibility(View.INVISIBLE);
                        } else {
                            ((RatingBar) adRootView.getStarRatingView())
                                    .setRating(nativeAd.getStarRating().floatValue());
                            adRootView.getStarRatingView().setVisibility(View.VISIBLE);
                        }

                        if (nativeAd.getAdvertiser() == null) {
                            adRootView.getAdvertiserView().setVisibility(View.INVISIBLE);
                        } else {
                            ((TextView) adRootView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                            adRootView.getAdvertiserView().setVisibility(View.VISIBLE);
                        }

                        // Register the native ad with its view.
                        adRootView.setNativeAd(nativeAd);

                    } catch (Exception exception) {
                    }
                }
            });
            // Set ad options
            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build())
                    .build();
            // Video ads in this native ad start muted.
            builder.withNativeAdOptions(adOptions);

            // Only load failures are handled here, by continuing the chain; a successful load is
            // handled by the native listener above.
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Try the next network.
                    tryNextBanner(type,containerView);
                }
            })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());

        } catch (Exception ignored) {
            tryNextBanner(type,containerView);
        }
    }

    /**
     * Loads an FB native banner for the loadNativeAd chain, skipping on when fbNativeBannerId is
     * empty or FB is disabled. FbNativeBannerListener renders the result and on error works
     * through the backup unit, the second backup unit and a plain FB banner before tryNextNative.
     */
    public final void loadFbNativeBanner(ViewGroup containerView,String type, Context mContext) {
        try {
            if (AdConfig.fbNativeBannerId.isEmpty() || AdConfig.fbEnabled == 0) {
                tryNextNative(containerView,type, mContext);
            } else {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(mContext, AdConfig.fbNativeBannerId);
                NativeAdListener listener = new FbNativeBannerListener(this,nativeBannerAd,containerView,mContext,type);

                nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
            }
        } catch (Exception ignored) {
            tryNextNative(containerView,type, mContext);
        }
    }

    /**
     * Loads an FB native ad for the loadBannerAd chain, skipping on when fbNativeId is empty or FB
     * is disabled; FbNativeAdListener renders it and on error tries the backup and second backup
     * native units, after which FbNativeAdLoadListener calls tryNextBanner.
     */
    public final void loadFbNativeAd(ViewGroup containerView, String type) {
        try {
            if (AdConfig.fbNativeId.isEmpty() || AdConfig.fbEnabled == 0) {
                tryNextBanner(type,containerView);
            } else {
                final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, AdConfig.fbNativeId);
                NativeAdListener listener = new FbNativeAdListener(this,type,containerView, nativeAd);

                nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
            }
        } catch (Exception ignored) {
            tryNextBanner(type,containerView);
        }
    }

    /**
     * When an interstitial is loaded or still loading, shows a progress
     * dialog for two seconds and then shows the interstitial.
     * Otherwise the interstitial flow continues right away.
     */
    public void showAdWithProgress(Context mContext, Activity mActivity, ResultCallback callback) {

        try {
            // Because && binds tighter than ||, an FB interstitial must be non-null and loaded,
            // while an AdMob ad, a load in progress or any TopOn object is enough by itself.
            if (adMobInterstitial != null || fbInterstitial != null && fbInterstitial.isAdLoaded()
            || loading || topOnInterstitial != null)
            {
                progressDialog = new Dialog(mContext);
                @SuppressLint("InflateParams") View progressDialogView = LayoutInflater.from(mContext).inflate(R.layout.ad_progress_dialog, null);
                progressDialog.setContentView(progressDialogView);
                progressDialog.setCancelable(false);
                // Stretches the dialog to full width, with its height fitting the content.
                progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                progressDialog.show();

                CircularProgressIndicator progressIndicator = progressDialogView.findViewById(R.id.circular_progress);
                // The indicator's maximum is 100, so progress values are percentages.
                progressIndicator.setProgress(0, 100.0);
                // The timer closes the dialog of this call, even if a later call has replaced the
                // field.
                Dialog shownDialog = progressDialog;

                CountDownTimer countDownTimer = new CountDownTimer(2000, 100) {
                    @Override
                    public void onTick(long millisecondsUntilFinished) {
                        // progress is ms/10/2, that is ms/20, so the ring runs from 100 at 2000 ms
                        // left down toward 0; for example 1500 ms left gives 75.
                        long progress = millisecondsUntilFinished / 10;
                        progressIndicator.setProgress(progress/2,100.0);
                    }

                    @Override
                    public void onFinish() {
                        shownDialog.dismiss();
                        // After the two seconds the interstitial is shown whatever the load state
                        // is by then; showInterstitial reports false if nothing is ready.
                        showInterstitial(mActivity, callback);
                    }
                };
                countDownTimer.start();
            }
            else
            {
                showInterstitial(mActivity, callback);
            }
        }
        catch (Exception ignored){
            // The exception path still reaches showInterstitial, after closing any dialog this
            // call opened.
            if(progressDialog!=null ){
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
            showInterstitial(mActivity, callback);
        }
    }

    /**
     * Places a StartApp Banner view in the container for the loadNativeAd chain; once StartApp is
     * enabled, this method passes no failure back to tryNextNative.
     */
    public final void loadStartAppBanner(ViewGroup containerView,String type, Context mContext) {
        if(AdConfig.startAppEnabled==0)
        {
            tryNextNative(containerView,type, mContext);
        }
        else
        {
            startAppBanner = new Banner(mContext);
            containerView.removeAllViews();
            containerView.addView(startAppBanner);
        }
    }

    /**
     * Loads a TopOn banner for the loadNativeAd chain and puts it into the container only after it
     * has loaded.
     */
    public final void loadTopOnBanner(ViewGroup containerView,String type,Context mContext,String placement) {
        try {
            if (type.equals(Top_On_Ads) && AdConfig.topOnEnabled == 0) {
                tryNextNative(containerView,type, mContext);
            } else {
                // The earlier banner is destroyed first so one TopOn banner object exists at a
                // time.
                if (topOnBanner != null) {
                    topOnBanner.destroy();
                    topOnBanner = null;
                }

                topOnBanner = new ATBannerView(context);
                topOnBanner.setPlacementId(placement);
                topOnBanner.setBackgroundColor(0xFFAD4949);
                topOnBanner.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        Log.i("BannerAdActivity", "onBannerLoaded");
                        containerView.removeAllViews();
                        // The banner fills the container's width, and its height wraps the banner.
                        containerView.addView(topOnBanner, new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                        ));
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.i(tag, "onBannerFailed:" + adError.printStackTrace());
                        // A failed banner clears the container before the next network is tried.
                        containerView.removeAllViews();
                        tryNextNative(containerView,type, mContext);
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo entity) {
                        Log.i(tag, "onBannerClicked, \n" + entity.toString());
                    }

                    @Override
                    public void onBannerShow(ATAdInfo entity) {
                        Log.i(tag, "onBannerShow, \n" + entity.toString());
                    }

                    @Override
                    public void onBannerClose(ATAdInfo entity) {
                        Log.i(tag, "onBannerClose");
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo entity) {
                        Log.i(tag, "onBannerAutoRefreshed, \n" + entity.toString());
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {
                        // Refresh failures are only logged, so a banner already shown stays in
                        // place.
                        Log.i(tag, "onBannerAutoRefreshFail:" + adError.printStackTrace());
                    }
                });
                topOnBanner.loadAd();
            }
        } catch (Exception ex) {
            tryNextNative(containerView,type, mContext);
        }
    }

    public final void loadTopOnNative(ViewGroup containerView,String type, String adPlacement) {
        try {
            if (type.equals(Top_On_Ads) && AdConfig.topOnEnabled == 0) {
                tryNextBanner(type,containerView);
                return;
            }

            // The ad is sized as the screen width minus a margin on each side by the 340 dp height
            // minus both margins; if dpToPx returns 30 and 1020 on a 1080 px wide screen, the ad
            // is 1020 × 960 px.
            int marginInDp = AdConfig.dpToPx(context, 10f);
            int totalHeightDp = AdConfig.dpToPx(context, 340f);
            int totalWidth = context.getResources().getDisplayMetrics().widthPixels;
            int actualWidth = totalWidth - (marginInDp * 2);
            int actualHeight = totalHeightDp - (marginInDp * 2);

            // TopOn is initialized again before each request, with the same ID and key getInstance
            // uses.
            ATSDK.init(context, AdConfig.topOnAppId, AdConfig.topOnAppKey);

            // The listener reads topOnNativeView and nativeRenderer, which are assigned below
            // before makeAdRequest, so both are set when a load arrives.
            topOnNative = new ATNative(context.getApplicationContext(), adPlacement, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    Log.i(tag, "onNativeAdLoaded: ");
                    if (containerView != null) {
                        FacebookAdRenderer fbAdRenderer = new FacebookAdRenderer(context);

                        containerView.removeAllViews();
                        containerView.addView(topOnNativeView,
                                new FrameLayout.LayoutParams(actualWidth, actualHeight));

                        com.anythink.nativead.api.NativeAd nativeAd = topOnNative.getNativeAd();
                        if (nativeAd != null) {
                            nativeAd.setNativeEventListener(new NativeAdEventListener(fbAdRenderer));

                            try {
                                // A render failure is only printed; the view is still made visible
                                // and prepared.
                                nativeAd.renderAdView(topOnNativeView, nativeRenderer);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            topOnNativeView.setVisibility(View.VISIBLE);

                            nativeAd.prepare(topOnNativeView, null, null);
                        } else {
                            Log.i("TAG", "onClick: this placement no cache! ");
                            // When no cached ad is available a toast is shown and the chain does
                            // not move on.
                            Toast.makeText(fbAdRenderer.context, "this placement no cache!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        tryNextBanner(type,containerView);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    Log.i(tag, "onNativeAdLoadFail: ");
                    tryNextBanner(type,containerView);
                }
            });

            Map<String, Object> localParams = new HashMap<>();
            localParams.put("key_width", actualWidth);
            localParams.put("key_height", actualHeight);

            topOnNative.setLocalExtra(localParams);
            topOnNativeView = new ATNativeAdView(context);
            nativeRenderer = new AnyThinkNativeRenderer(context);
            try {
                // A request that throws continues the chain first and prints the error afterwards.
                topOnNative.makeAdRequest();
            } catch (Exception ex) {
                tryNextBanner(type,containerView);
                ex.printStackTrace();
            }

        } catch (Exception ignored) {
            tryNextBanner(type,containerView);
        }
    }

    /**
     * Starts the chain that tryNextNative continues, beginning at currentNetwork.
     */
    public void loadNativeAd(ViewGroup containerView, Context mContext, Display mDisplay) {
        // Stored first because getAdaptiveBannerSize reads it later in this chain.
        AdManager.display = mDisplay;
        ConnectivityManager cm = (ConnectivityManager) AdManager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no connected active network, or with ads disabled, nothing is loaded and the
        // container is left unchanged.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected();

        if (isConnected && AdConfig.adsEnabled) {
            if (triedNative == null) {
                triedNative = new ArrayList<>();
            } else {
                triedNative.clear();
            }
            // An empty currentNetwork loads nothing, and a value matching no case falls through
            // the switch without a load.
            if (!AdManager.currentNetwork.isEmpty()) {
                switch (AdManager.currentNetwork) {
                    case Google_Ads_Unit:
                        loadAdmobNativeTemplate(containerView,Google_Ads_Unit, mContext, AdConfig.adManagerBannerId, AdConfig.adManagerNativeId);
                        break;
                    case Top_On_Ads:
                        loadTopOnBanner(containerView,Top_On_Ads, mContext, AdConfig.topOnBannerId);
                        break;
                    case Admob_Ads_Unit:
                        loadAdmobNativeTemplate(containerView,Admob_Ads_Unit, mContext, AdConfig.admobBannerId, AdConfig.admobNativeId);
                        break;
                    case AppLovin_Ads_Unit:

                        loadFbNativeBanner(containerView,AppLovin_Ads_Unit, mContext);
                        break;
                    case FB_Ads_Unit:
                        loadFbNativeBanner(containerView,FB_Ads_Unit, mContext);
                        break;
                    case StartApp_Ads_Unit:
                        loadStartAppBanner(containerView,StartApp_Ads_Unit,mContext);
                        break;
                }
            }
        }
    }

    /**
     * Starts the chain that tryNextBanner continues; unlike loadNativeAd, it checks neither
     * connectivity nor adsEnabled.
     */
    public void loadBannerAd(ViewGroup containerView,int height) {
        if (triedBanner == null) {
            triedBanner = new ArrayList<>();
        } else {
            triedBanner.clear();
        }
        if (!AdManager.currentNetwork.isEmpty()) {
            switch (AdManager.currentNetwork) {
                case Google_Ads_Unit:
                    loadAdmobNativeAd(containerView,Google_Ads_Unit, AdConfig.adManagerNativeId);
                    break;
                case Top_On_Ads:
                    loadTopOnNative(containerView,Top_On_Ads, AdConfig.topOnNativeId);
                    break;
                case Admob_Ads_Unit:
                    loadAdmobNativeAd(containerView,Admob_Ads_Unit, AdConfig.admobNativeId);
                    break;
                case AppLovin_Ads_Unit:
                    //Applovin
                    loadFbNativeAd(containerView,AppLovin_Ads_Unit);

                    break;
                case FB_Ads_Unit:
                    loadFbNativeAd(containerView,FB_Ads_Unit);
                    break;
                case StartApp_Ads_Unit:
                    loadStartAppNative(containerView,StartApp_Ads_Unit);
                    break;
            }
        }
    }
}
