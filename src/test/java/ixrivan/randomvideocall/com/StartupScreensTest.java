/*
 * Drives the launch path under Robolectric against the local backend. It covers the splash with
 * its VPN settings and offline handling, the privacy terms, and the start screen's buttons. It
 * also covers the consent dialog, the subscription-code check, and the rate and promotion dialogs.
 * reset rewrites the ad settings the backend serves from the shipped stub file, with adType
 * blanked and any key/value overrides a test passes. Screens are then built after loadAdSettings,
 * and settle waits out the ad flow before checking which screen opened. Most checks pop the next
 * started intent, so each start is seen once.
 */
package ixrivan.randomvideocall.com;

import static ixrivan.randomvideocall.com.AppTestSupport.nextStarted;
import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.anythink.core.api.ATSDK;

import ads.AdConfig;
import ads.AdManager;
import backend.LocalBackend;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.PreferanceData;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;
import ixrivan.randomvideocall.com.activity.PrivacyActivity;
import ixrivan.randomvideocall.com.activity.SplashActivity;
import ixrivan.randomvideocall.com.activity.SelectLanguageActivity;
import ixrivan.randomvideocall.com.activity.StartActivity;
import rating.RateDialog;
import unified.vpn.sdk.og;

/** Launch, privacy terms and the start screen: buttons, consent dialog, subscription code, rate and promotions. */
@RunWith(RobolectricTestRunner.class)
public class StartupScreensTest {
    /**
     * Used for the share text, the store and market addresses, and to tell this app apart in the
     * promotion list.
     */
    static final String PKG = "ixrivan.randomvideocall.com";
    static final String LANGUAGE = SelectLanguageActivity.class.getName();
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    static final String RULES = "file:///android_asset/rules.html";
    /**
     * Used both as the keys PreferenceUtil.getString reads and as the values expected when no
     * vpnConfig was applied.
     */
    static final String VPN_URL = "https://d2isj403unfbyl.cloudfront.net";
    static final String VPN_NAME = "touchvpn";

    /** Fresh app state: no ad manager, no code, idle VPN, the shipped data with adType free of ISVPN. */
    static void reset(String... settings) throws Exception {
        AppTestSupport.freshStart();
        StartActivity.todayCode = null;
        // The path is relative to the working directory of the test run. Editing a copy of the
        // shipped settings keeps every other field as the app normally sees it.
        JSONObject json = new JSONObject(Files.readString(Path.of("stubs/backend/data/get_ad_settings.json")));
        json.put("adType", "");
        // The overrides come as key, value pairs, so settings must have an even length.
        for (int i = 0; i < settings.length; i += 2) {
            json.put(settings[i], settings[i + 1]);
        }
        // From here on the backend answers get_ad_settings.php with this JSON, until freshStart
        // resets it in the next test.
        LocalBackend.answer("get_ad_settings.php", json.toString());
    }

    /** Lets the ad progress dialog (2 s) run out and its answer arrive. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // AdManager.callback returning to null is taken as the ad flow having delivered its
        // answer.
        waitFor(() -> AdManager.callback == null);
    }

    @Before
    public void setUp() throws Exception {
        // Rating is off unless a test turns it on, so a rate dialog never gets in the way of the
        // other checks.
        reset("rateEnabled", "false");
    }

    static StartActivity startScreen() {
        // The settings must be loaded before the screen is built, because the start screen acts on
        // them while it is set up.
        AppTestSupport.loadAdSettings();
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /** The page loaded in the first WebView under {@code view}, or null. */
    static String page(View view) {
        // A depth-first search that stops at the first WebView with a loaded URL, which is how the
        // policy and terms dialogs are checked.
        if (view instanceof WebView) {
            return shadowOf((WebView) view).getLastLoadedUrl();
        }
        String url = null;
        for (int i = 0; url == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            url = page(((ViewGroup) view).getChildAt(i));
        }
        return url;
    }

    static String shownPage() {
        return page(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The address of the last page or store entry the app opened. */
    static String opened() {
        // Reads the application's queue rather than an activity's, so starts made from dialogs are
        // found too. The call pops the intent.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    static void tap(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    static void installTelegram() {
        // Only a package name is registered, so anything that asks the package manager for this
        // package sees it as installed.
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
    }

    private static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash fetches the ad settings itself. Waiting here keeps the later clock advance
        // from running ahead of that answer.
        waitFor(() -> AdConfig.configLoaded);
        return splash;
    }

    /** The screen the splash opens after its 5 s. */
    private static String next(SplashActivity splash) {
        // Five seconds of looper time reaches the splash's delayed move. The wait then allows for
        // any answer still due from a worker thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> splash.isFinishing());
        return nextStarted(splash);
    }

    @Test
    public void acceptedPrivacyGoesFromSplashWithVpnToStart() throws Exception {
        // The part before " && " is stored under the URL key and the part after it under the name
        // key, as the assertions below check.
        reset("vpnConfig", "https://vpn.example && vpnmaster");
        // With privacy accepted, the splash goes to the start screen. Without it, as in the
        // failed-fetch test, it goes to PrivacyActivity.
        new PreferanceData(RuntimeEnvironment.getApplication()).setprivacy("accept");
        og.setCountries("us", "de");
        SplashActivity splash = splash();
        // Logged in to the VPN: its country list reached the splash.
        waitFor(() -> Arrays.asList("us", "de").equals(splash.items));
        assertEquals("https://vpn.example", PreferenceUtil.getString(splash, VPN_URL));
        assertEquals("vpnmaster", PreferenceUtil.getString(splash, VPN_NAME));
        assertEquals(StartActivity.class.getName(), next(splash));
    }

    @Test
    public void offlineSplashKeepsVpnDefaultsToastsAndCloses() throws Exception {
        reset("vpnConfig", "https://vpn.example");
        // With no active network, the splash toasts and finishes. The stored VPN values stay at
        // their defaults even though vpnConfig was served, and six seconds later still nothing has
        // started.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity splash = splash();
        waitFor(() -> splash.isFinishing());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(VPN_URL, PreferenceUtil.getString(splash, VPN_URL));
        assertEquals(VPN_NAME, PreferenceUtil.getString(splash, VPN_NAME));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(nextStarted(splash));
    }

    @Test
    public void splashMovesOnWhenTheSettingsFetchFails() {
        // A 500 on the settings fetch still lets the splash move on after its delay, here to
        // PrivacyActivity since nothing was accepted.
        LocalBackend.refuse("get_ad_settings.php", 500);
        assertEquals(PrivacyActivity.class.getName(), next(splash()));
    }

    private static PrivacyActivity privacy() {
        AppTestSupport.loadAdSettings();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(RULES, shadowOf(privacy.termsWebView).getLastLoadedUrl());
        return privacy;
    }

    @Test
    public void acceptWithBothBoxesStoresAcceptAndOpensStart() {
        PrivacyActivity privacy = privacy();
        tap(privacy, R.id.first_check, R.id.second_check, R.id.acceptBtn);
        settle();
        assertTrue(privacy.isFinishing());
        assertEquals("accept", new PreferanceData(privacy).getprivacy());
        assertEquals(StartActivity.class.getName(), nextStarted(privacy));
    }

    @Test
    public void untickedBoxAsksAgainAndDeclineCloses() {
        PrivacyActivity privacy = privacy();
        // Only one box is ticked, so accept is refused: a toast, no stored "accept", no start, and
        // the screen stays. Decline then finishes it.
        tap(privacy, R.id.first_check, R.id.acceptBtn);
        settle();
        assertEquals("Select Above Options to Continue", ShadowToast.getTextOfLatestToast());
        assertFalse(privacy.isFinishing());
        assertEquals("", new PreferanceData(privacy).getprivacy());
        assertNull(nextStarted(privacy));
        tap(privacy, R.id.declineBtn);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void shareRatePolicyAndExitButtons() {
        StartActivity start = startScreen();
        // The ad SDK is started with the screen as its context, before the screen is shown.
        StartActivity created = Robolectric.buildActivity(StartActivity.class).create().get();
        assertSame(created, ATSDK.context);
        tap(start, R.id.img_share);
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a share intent whose text is the share message, a newline, then the
        // store address with this package.
        assertEquals(start.getString(R.string.share_app_message) + "\n" + STORE + PKG,
                share.getStringExtra(Intent.EXTRA_TEXT));

        tap(start, R.id.img_rateus);
        assertEquals("market://details?id=" + PKG, opened());

        tap(start, R.id.img_policy);
        assertEquals(RULES, shownPage());

        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Cancel closes the exit dialog and keeps the screen. A second back press shows it again,
        // and exit finishes the screen.
        exit.findViewById(R.id.cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());
        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void consentDialogOnFirstRunOnly() {
        StartActivity start = startScreen();
        // On a first run the consent dialog is the latest dialog once the start screen is set up.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.notpersonalized).performClick();
        assertFalse(consent.isShowing());
        assertEquals("com.google.android.gms.settings.ADS_PRIVACY", shadowOf(start).getNextStartedActivity().getAction());

        // The same dialog is shown again so each of its buttons can be tried; each one must close
        // it.
        consent.show();
        consent.findViewById(R.id.ic_policy).performClick();
        assertFalse(consent.isShowing());
        assertEquals(RULES, shownPage());

        consent.show();
        consent.findViewById(R.id.personalized).performClick();
        assertFalse(consent.isShowing());

        // After a choice has been made, a newly built start screen shows no dialog at all.
        ShadowDialog.reset();
        Robolectric.buildActivity(StartActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        // Where no app handles that action, the dialog still just closes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        consent.show();
        consent.findViewById(R.id.notpersonalized).performClick();
        assertFalse(consent.isShowing());
    }

    @Test
    public void todaysCodeSubscribesAndWrongCodeIsRefused() {
        // With the messenger package present, pressing start leads to the code dialog instead of
        // the language screen.
        installTelegram();
        StartActivity start = startScreen();
        // Waits until the code has been fetched and stored in the static StartActivity.todayCode.
        // Pressing start earlier would follow a different route.
        waitFor(() -> "4827".equals(StartActivity.todayCode));
        tap(start, R.id.img_start);
        settle();
        // A wrong code gives a toast, clears the field and leaves the dialog open for another try.
        Dialog codeDialog = enterCode("1234");
        assertEquals("Invalid code...", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) codeDialog.findViewById(R.id.edit_code)).getText().toString());
        assertTrue(codeDialog.isShowing());

        // Get-code closes the code dialog and shows another one, whose OK button opens the channel
        // address. The code dialog can still be used afterwards.
        codeDialog.findViewById(R.id.img_getcode).performClick();
        assertFalse(codeDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.imgok).performClick();
        assertEquals("https://channel.example/join", opened());
        // The right code closes the dialog. After the ad flow, "Subscripted" is stored and the
        // language screen opens.
        assertFalse(enterCode("4827").isShowing());
        settle();
        assertEquals("Subscripted", new PreferanceData(start).getSubscription());
        assertEquals(LANGUAGE, nextStarted(start));
    }

    private static Dialog enterCode(String code) {
        Dialog codeDialog = ShadowDialog.getLatestDialog();
        ((EditText) codeDialog.findViewById(R.id.edit_code)).setText(code);
        codeDialog.findViewById(R.id.img_codeok).performClick();
        return codeDialog;
    }

    /** Start: a stored subscription wins, then Telegram; no Telegram or no code go to the language screen. */
    @Test
    public void startButtonRoutes() {
        // The backend answers an empty list, so there is no code to compare against.
        LocalBackend.answer("GetVideoCallSubcriptionCode.php", "{\"message\":[]}");
        assertEquals(LANGUAGE, pressStart());
        assertEquals("Telegram is not currently installed.", ShadowToast.getTextOfLatestToast());
        installTelegram();
        assertEquals(LANGUAGE, pressStart());
        assertTrue(ShadowToast.showedToast("No Data Fetch....."));
        new PreferanceData(RuntimeEnvironment.getApplication()).setSubscription("Subscripted");
        // Toasts are counted before the press, so an unchanged count shows the stored subscription
        // path shows no toast.
        int toasts = ShadowToast.shownToastCount();
        assertEquals(LANGUAGE, pressStart());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void startInReviewOpensTheLanguageScreen() throws Exception {
        // With adType INREVIEW, pressing start opens the language screen at once, with no settle
        // and no code check.
        reset("adType", "INREVIEW", "rateEnabled", "false");
        StartActivity start = startScreen();
        tap(start, R.id.img_start);
        assertEquals(LANGUAGE, nextStarted(start));
    }

    /**
     * Builds a new start screen each time, so changes to installed packages and stored prefs
     * between calls take effect.
     */
    private static String pressStart() {
        StartActivity start = startScreen();
        tap(start, R.id.img_start);
        settle();
        assertTrue(start.isFinishing());
        return nextStarted(start);
    }

    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively on text that contains the given string.
        // removeIf keeps only exact matches, and the first one is clicked.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
        found.get(0).performClick();
    }

    static Dialog promotion() {
        ShadowDialog.reset();
        startScreen();
        // The promotion list arrives from the backend after the screen is shown, so the wait looks
        // for a dialog with the action button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttonAction) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void rateDialogThenPromotions() throws Exception {
        reset("rateEnabled", "true");
        // The JSON uses single quotes, which org.json accepts. The first app is this package and
        // the second another one.
        LocalBackend.answer("get_promotion_apps.php", "{'message':[{'AppName':'Us','AppLink':'" + PKG
                + "','AppIcon':'us.png'},{'AppName':'Rec','AppLink':'com.example.rec','AppIcon':'rec.png'}]}");
        RateDialog rate = null;
        // Until a rating is given, one start in four asks for it; the others show a promotion.
        for (int i = 0; i < 60 && rate == null; i++) {
            ShadowDialog.reset();
            startScreen();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                rate = d instanceof RateDialog ? (RateDialog) d : rate;
            }
        }
        assertNotNull(rate);
        // Later leaves RateShow at 0. Rate sets it to 1 and opens this app's store page.
        click(rate.getWindow().getDecorView(), "Later");
        assertFalse(rate.isShowing());
        assertEquals(0, AdConfig.prefs.getInt("RateShow", 0));
        rate.show();
        click(rate.getWindow().getDecorView(), "Rate");
        assertFalse(rate.isShowing());
        assertEquals(1, AdConfig.prefs.getInt("RateShow", 0));
        assertEquals(STORE + PKG, opened());

        // Rated: every start shows the first promoted app that is not this one.
        Dialog promo = promotion();
        // The action button opens the store page of the second app, the first one that is not this
        // package. Tapping the icon also closes the dialog.
        promo.findViewById(R.id.buttonAction).performClick();
        assertFalse(promo.isShowing());
        assertEquals(STORE + "com.example.rec", opened());
        promo = promotion();
        promo.findViewById(R.id.imageIcon).performClick();
        assertFalse(promo.isShowing());
        // A list of this app alone shows nothing, and the interstitial chain goes on past it.
        LocalBackend.answer("get_promotion_apps.php", "{'message':[{'AppName':'Us','AppLink':'" + PKG + "','AppIcon':'us.png'}]}");
        startScreen();
        // With nothing to promote, the start screen carries on with its interstitial attempts.
        // AdManager.instance recording the AppLovin unit shows the chain reached it.
        waitFor(() -> AdManager.instance.triedInterstitial.contains(AdManager.AppLovin_Ads_Unit));
        LocalBackend.refuse("get_promotion_apps.php", 500);
        startScreen();
        // A 500 on the promotion fetch is reported with a toast rather than a dialog.
        waitFor(() -> ShadowToast.showedToast("Server Error!!!"));
    }
}
