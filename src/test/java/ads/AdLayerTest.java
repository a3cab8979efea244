/*
 * Robolectric tests of the ad layer, driven through the app's screens. Each test loads the stored
 * ad settings JSON with a few keys overridden through the local backend, sets per-SDK fill flags
 * to decide which network answers, and then steps the paused main looper by hand. This lets the
 * tests observe the interstitial network order, the progress dialog, the house-ad dialog, the
 * banner and native slots, and the app-open ad. Counts, lists and flags in AdConfig and
 * AppOpenManager are static and outlive a single test, so @Before and @After reset the parts the
 * tests depend on.
 */
package ads;

import static ixrivan.randomvideocall.com.AppTestSupport.nextStarted;
import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import backend.LocalBackend;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.AdsClass.AppOpenManager;
import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.activity.AllUserListActivity;
import ixrivan.randomvideocall.com.activity.MainFrdActivity;
import ixrivan.randomvideocall.com.activity.SelectMsgOrCallActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The ad layer (interstitial chain, house ad, banner and native slots, app-open ad) over the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Every answer passed to a callback made by record(), in call order; tests compare it with the
     * expected list of booleans.
     */
    private final List<Boolean> results = new ArrayList<>();

    /** Also after each test: the next test's application starts its app-open load before any @Before. */
    @After
    public void sdksAnswerNoFill() {
        MobileAds.testFill = AudienceNetworkAds.testFill = ATSDK.testFill = StartAppSDK.testFill = false;
    }

    @Before
    public void reset() throws Exception {
        // The AdConfig counts and lists are static and would otherwise keep values from earlier
        // tests; for example, customAdShowCount must start at 0 for the house-ad test to reach
        // exactly 3.
        AppTestSupport.freshStart();
        AppOpenManager.isShowingAd = false;
        AdConfig.customAdShowCount = 0;
        for (List<String> l : Arrays.asList(AdConfig.promotionApps, AdConfig.adImages, AdConfig.adTypes, AdConfig.adLinks)) {
            l.clear();
        }
    }

    /** The shipped ad settings with changes (key, value, ...), loaded as the splash loads them. */
    private static void settings(Object... changes) throws Exception {
        // The path is relative to the working directory of the test run.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/backend/data/get_ad_settings.json"))));
        // Changes come in key/value pairs: ("interstitialInterval", 2, "appLovinEnabled", 0)
        // overrides two keys, and an odd count throws at the last key.
        for (int i = 0; i < changes.length; i += 2) {
            json.put((String) changes[i], changes[i + 1]);
        }
        // The answer is registered before loadConfig so that the config request finds it.
        LocalBackend.answer("get_ad_settings.php", json.toString());
        AdConfig.loadConfig(RuntimeEnvironment.getApplication(), new AdReadyCallback() { });
        // The config loads asynchronously, so tests must not go on before configLoaded is set.
        waitFor(() -> AdConfig.configLoaded);
    }

    private static void idle() {
        // Runs every main-looper task that is already due without moving the clock, so delayed
        // tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdManager.ResultCallback record() {
        return results::add;
    }

    @Test
    public void forcedCallsReachTheIntervalThenTheNextNetworkFillsAndClosesWithTrue() throws Exception {
        // Interval 2 with AppLovin off, and only AdMob filling, so TopOn is expected to fail first
        // and AdMob to provide the ad.
        settings("interstitialInterval", 2, "appLovinEnabled", 0);
        MobileAds.testFill = true;
        ActivityController<MainFrdActivity> screen = Robolectric.buildActivity(MainFrdActivity.class).setup();
        AdManager manager = AdManager.instance;
        // Setup alone raises the count to 1 without starting the interstitial chain; the pause and
        // resume that follow are what start it.
        assertEquals(1, AdConfig.interstitialCount);
        assertNull(manager.triedInterstitial);
        screen.pause().resume();
        assertTrue(manager.loading);
        screen.get().findViewById(R.id.img_friends).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(progress.findViewById(R.id.circular_progress) instanceof CircularProgressIndicator);
        // At 1900 ms the progress dialog is still up although AdMob has loaded; at 2100 ms it is
        // gone, so the dialog's duration lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(progress.isShowing());
        assertEquals(Arrays.asList(AdManager.Top_On_Ads), manager.triedInterstitial);
        assertNotNull(manager.adMobInterstitial);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        idle();
        assertFalse(progress.isShowing());
        // Showing the ad resets the count to 0 and drops the used AdMob ad, and closing it lets
        // the click go on to the user list.
        assertEquals(0, AdConfig.interstitialCount);
        assertNull(manager.adMobInterstitial);
        assertEquals(AllUserListActivity.class.getName(), nextStarted(screen.get()));
    }

    @Test
    public void everyEnabledNetworkIsTriedOnceAndNothingReadyAnswersFalse() throws Exception {
        // Nothing fills, so the chain works through all five enabled networks in this order and
        // then stops loading.
        settings("appLovinEnabled", 0);
        Activity activity = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        AdManager manager = AdManager.instance;
        manager.startInterstitialFlow(activity, false, false);
        idle();
        assertEquals(Arrays.asList(AdManager.Top_On_Ads, AdManager.Admob_Ads_Unit, AdManager.Google_Ads_Unit,
                AdManager.FB_Ads_Unit, AdManager.StartApp_Ads_Unit), manager.triedInterstitial);
        assertFalse(manager.loading);
        // With nothing loaded, the answer is false at once, without idling the looper.
        manager.showAdWithProgress(activity, activity, record());
        assertEquals(Arrays.asList(false), results);
    }

    @Test
    public void anInterstitialStillLoadingOrUnableToShowAnswersFalse() throws Exception {
        settings("appLovinEnabled", 0);
        Activity activity = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        AdManager manager = AdManager.instance;
        ATSDK.testFill = true;
        // TopOn would fill, but without idling its load is still pending, so the show answers
        // false at once.
        manager.startInterstitialFlow(activity, false, false);
        manager.showInterstitial(activity, record());
        assertEquals(Arrays.asList(false), results);
        ATSDK.testFill = false;
        MobileAds.testFill = true;
        manager.startInterstitialFlow(activity, false, false);
        idle();
        assertNotNull(manager.adMobInterstitial);
        // The screen is left while the progress dialog runs: the ad can't show.
        activity.finish();
        // The ad that could not be shown is dropped rather than kept for a later show.
        manager.showInterstitial(activity, record());
        idle();
        assertEquals(Arrays.asList(false, false), results);
        assertNull(manager.adMobInterstitial);
    }

    @Test
    public void facebookSecondBackupUnitFillsAndItsCloseAnswersTrue() throws Exception {
        settings("defaultAdNetwork", AdManager.FB_Ads_Unit);
        Activity activity = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        AdManager manager = AdManager.instance;
        manager.startInterstitialFlow(activity, false, false);
        Object first = manager.fbInterstitial;
        // Runs one task at a time until the first FB ad object is replaced, meaning the first unit
        // failed and a backup unit is loading while fill is still off.
        while (manager.fbInterstitial == first) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        Object backup = manager.fbInterstitial;
        // Fill is turned on only now, so the ad that fills comes from a further backup unit, not
        // from the first one.
        AudienceNetworkAds.testFill = true;
        idle();
        assertNotSame(backup, manager.fbInterstitial);
        assertTrue(manager.fbInterstitial.isAdLoaded());
        // FB retries through its own units without being recorded as a tried network.
        assertEquals(Arrays.asList(), manager.triedInterstitial);
        manager.showInterstitial(activity, record());
        idle();
        assertEquals(Arrays.asList(true), results);
    }

    @Test
    public void appLovinAsTheFirstNetworkLoadsThePromotionsForTheHouseAd() throws Exception {
        // With AppLovin as the default network, the chain requests the promotion apps that the
        // house ad is built from.
        settings("defaultAdNetwork", AdManager.AppLovin_Ads_Unit);
        LocalBackend.answer("get_promotion_apps.php", "{\"message\":[{\"AppName\":\"Frames\",\"AppLink\":\"com.example.frames\",\"AppIcon\":\"f.png\"}]}");
        Activity activity = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        AdManager.instance.startInterstitialFlow(activity, false, false);
        waitFor(() -> AdConfig.promotionApps.size() == 1);
        // Setting the count to the interval makes the next showInterstitial due.
        AdConfig.interstitialCount = AdConfig.interstitialInterval;
        AdManager.instance.showInterstitial(activity, record());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialAdDialog);
    }

    /** The latest house ad's artwork view, checked to show {@code placeholder} while the artwork loads. */
    private static ImageView artwork(int placeholder) {
        ImageView art = ShadowDialog.getLatestDialog().findViewById(R.id.ll_ads);
        assertEquals(placeholder, shadowOf(art.getDrawable()).getCreatedFromResId());
        return art;
    }

    @Test
    public void houseAdShowsPromotionArtworkAndItsButtonsAnswerTrue() throws Exception {
        // Interval 1 makes every show due; with AdMob and Ad Manager off, the chain is expected to
        // stop after TopOn.
        settings("interstitialInterval", 1, "admobEnabled", 0, "adManagerEnabled", 0);
        LocalBackend.answer("get_promotion_apps.php", "{\"message\":[{\"AppName\":\"Frames\",\"AppLink\":\"com.example.frames\",\"AppIcon\":\"f.png\"}]}");
        ActivityController<MainFrdActivity> screen = Robolectric.buildActivity(MainFrdActivity.class).setup();
        waitFor(() -> AdConfig.promotionApps.size() == 1);
        AdManager manager = AdManager.instance;
        assertEquals(Arrays.asList(AdManager.Top_On_Ads), manager.triedInterstitial);
        manager.showAdWithProgress(screen.get(), screen.get(), record());
        assertTrue(ShadowDialog.getLatestDialog() instanceof InterstitialAdDialog);
        // Three shows in a row use three different placeholders, qureka11, qureka55 and qureka22,
        // in that order.
        artwork(R.drawable.qureka11).performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A promotion of the default type opens the store page of its AppLink package.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.frames", store.getDataString());
        // Type "Qureka" makes the artwork open the link in Chrome, with the AppLink as the intent
        // data instead of a store page.
        AdConfig.adTypes.set(0, "Qureka");
        manager.showInterstitial(screen.get(), record());
        artwork(R.drawable.qureka55).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.android.chrome", browser.getPackage());
        assertEquals("com.example.frames", browser.getDataString());
        manager.showInterstitial(screen.get(), record());
        artwork(R.drawable.qureka22);
        // The continue button closes the dialog; each of the three shows answered true and counted
        // one house-ad show.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_continue_app).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, AdConfig.customAdShowCount);
        assertEquals(Arrays.asList(true, true, true), results);
    }

    /** Lets only {@code sdk}'s loads fill ("" for none), fills the slot again and returns it. */
    private static ViewGroup fill(String sdk, Runnable load, ViewGroup slot) {
        MobileAds.testFill = sdk.equals("google");
        AudienceNetworkAds.testFill = sdk.equals("facebook");
        ATSDK.testFill = sdk.equals("topon");
        StartAppSDK.testFill = sdk.equals("startapp");
        // Each load replaces whatever the slot held before, which the chained calls on one slot
        // rely on.
        load.run();
        idle();
        return slot;
    }

    private static String text(ViewGroup slot, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) slot.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerSlotShowsTheFirstFillingNetworkThroughItsRendererAndHidesWhenAllFail() throws Exception {
        settings();
        MainFrdActivity screen = Robolectric.buildActivity(MainFrdActivity.class).setup().get();
        ViewGroup slot = screen.findViewById(R.id.native_container);
        // One slot is refilled by each network in turn; every renderer uses its own view ids, so
        // the id checked shows which renderer ran.
        Runnable load = () -> AdManager.instance.loadBannerAd(slot, 0);
        fill("topon", load, slot);
        assertEquals("Test ad", text(slot, R.id.native_ad_title));
        assertEquals("topon-native-1", text(slot, R.id.native_ad_desc));
        // The TopOn path also leaves log entries under this tag.
        assertFalse(ShadowLog.getLogsForTag("NativeAdEventListener").isEmpty());
        assertEquals("admob-native-1", text(fill("google", load, slot), R.id.ad_body));
        assertEquals("fb-native-1", text(fill("facebook", load, slot), R.id.native_ad_body));
        assertEquals("Test ad", text(fill("startapp", load, slot), R.id.startapp_title));
        // The view StartApp puts in the slot has to react to clicks.
        assertTrue(slot.getChildAt(0).isClickable());
        fill("", load, slot);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void expressTopOnAdWithoutAMediaViewRendersWithItsFieldsHidden() {
        // The renderer is used on its own, with no settings loaded and no screen.
        AnyThinkNativeRenderer renderer = new AnyThinkNativeRenderer(RuntimeEnvironment.getApplication());
        View view = renderer.createView(RuntimeEnvironment.getApplication(), 0);
        renderer.renderAdView(view, new CustomNativeAd("Test ad", "topon-native-1") {
            @Override
            public boolean isNativeExpress() {
                return true;
            }
        });
        // For an express ad, the template's text fields stay hidden; the title is checked as one
        // of them.
        assertEquals(View.GONE, view.findViewById(R.id.native_ad_title).getVisibility());
    }

    @Test
    public void nativeSlotShowsTheFirstFillingNetworkThroughItsRendererAndHidesWhenAllFail() throws Exception {
        settings();
        SelectMsgOrCallActivity screen = Robolectric.buildActivity(SelectMsgOrCallActivity.class).setup().get();
        ViewGroup slot = screen.findViewById(R.id.banner_container);
        // At setup the slot already holds a StartApp Banner, although no fill flag was on.
        assertTrue(slot.getChildAt(0) instanceof Banner);
        Runnable load = () -> AdManager.instance.loadNativeAd(slot, screen, screen.getWindowManager().getDefaultDisplay());
        // TopOn fills this slot with a banner view rather than a native layout.
        assertTrue(fill("topon", load, slot).getChildAt(0) instanceof ATBannerView);
        assertEquals("Test ad", text(fill("google", load, slot), R.id.primary));
        assertEquals("admob-native-1", text(slot, R.id.body));
        assertEquals("Test ad", text(fill("facebook", load, slot), R.id.native_ad_title));
        // StartApp filled the slot at setup without any fill flag, so it is switched off to leave
        // the all-fail round with no network able to fill.
        AdConfig.startAppEnabled = 0;
        fill("", load, slot);
        assertEquals(View.GONE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());
    }

    @Test
    public void appOpenAdRetriesOnceAndShowsOnForegroundThenLoadsTheNext() throws Exception {
        settings();
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        AdConfig.appOpenManager = manager;
        // Fill is still off when the manager is built, so its first load fails; turning fill on
        // only now means the ad can only come from the retry.
        MobileAds.testFill = true;
        idle();
        assertNotNull(manager.retryCallback);
        Object first = manager.appOpenAd;
        assertNotNull(first);
        // Opening a screen brings the app to the foreground: the loaded ad is shown, closed and
        // replaced by a new load, and the showing flag is back to false.
        ActivityController<MainFrdActivity> screen = Robolectric.buildActivity(MainFrdActivity.class).setup();
        idle();
        assertNotSame(first, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        // A rotation is no return to the foreground: the next ad stays unshown.
        Object next = manager.appOpenAd;
        screen.recreate();
        idle();
        assertSame(next, manager.appOpenAd);
    }
}
