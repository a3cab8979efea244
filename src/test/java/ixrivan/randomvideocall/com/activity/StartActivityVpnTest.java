/*
 * Drives the start screen's VPN flow under Robolectric, with ad settings loaded and a logged-in
 * session before each test. The tests check that the server list is split into all and featured
 * countries, and that the first country connects and is stored in the preference history with
 * connect and disconnect times. They check the toast shown for each kind of error, and that a
 * failing region falls back to the next featured one. One helper runs the main looper task by task
 * until the first region is picked, so failures can be queued for exactly the steps that follow
 * that pick.
 */
package ixrivan.randomvideocall.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.CountryModel;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility.PreferenceUtil;
import unified.vpn.sdk.HydraVpnTransportException;
import unified.vpn.sdk.NetworkRelatedException;
import unified.vpn.sdk.PartnerApiException;
import unified.vpn.sdk.VpnPermissionDeniedException;
import unified.vpn.sdk.VpnPermissionRevokedException;
import unified.vpn.sdk.a1_2;
import unified.vpn.sdk.ci;
import unified.vpn.sdk.o1_2;
import unified.vpn.sdk.oe;
import unified.vpn.sdk.og;
import unified.vpn.sdk.wh;

/** The start screen's VPN jobs (ad settings say ISVPN) through the VPN SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityVpnTest {
    /**
     * Kept in a field so tearDown can stop the timer of whichever screen the test opened.
     */
    private StartActivity activity;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // As the splash leaves it: settings (adType ISVPN) loaded, VPN SDK logged in.
        AppTestSupport.loadAdSettings();
        og.setLoggedIn(true);
    }

    @After
    public void tearDown() {
        if (activity != null) {
            // Stops the connection timer so it does not keep ticking after the test ends.
            activity.toggleTimer(false);
        }
    }

    private JSONArray launch(String... countries) {
        // Country codes are set before the screen is built, because the screen loads them while it
        // opens.
        og.setCountries(countries);
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // A history entry appears only once a connection has been recorded, so this waits for the
        // whole open-and-connect sequence.
        AppTestSupport.waitFor(() -> history().length() > 0);
        return history();
    }

    /** Opens the start screen; when its first region pick ("us") is made, fail() sets what meets it. */
    private void openFailingFirstPick(Runnable fail, String... countries) {
        og.setCountries(countries);
        // Stops before visible() so that pending main-looper tasks can be run one at a time, up to
        // the first region pick.
        ActivityController<StartActivity> screen = Robolectric.buildActivity(StartActivity.class)
                .create().start().postCreate(null).resume();
        activity = screen.get();
        // Runs at most 500 main-looper tasks; if no pick has been made by then, the assertion
        // fails the test instead of looping forever.
        for (int i = 0; activity.selectionCount == 0; i++) {
            assertTrue("no region picked", i < 500);
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        fail.run();
        // Making the screen visible lets the remaining tasks run against the failures just queued.
        screen.visible();
    }

    /** The stop and the login check that follow the pick both fail with error. */
    private static Runnable failing(wh error) {
        return () -> {
            og.failNext(error);
            og.failNext(error);
        };
    }

    private JSONArray history() {
        return PreferenceUtil.getHistoryData(activity);
    }

    private static List<String> names(List<CountryModel> list) {
        List<String> out = new ArrayList<>();
        for (CountryModel c : list) {
            // getCountryname holds the code, such as "us", which the assertions compare against.
            out.add(c.getCountryname());
        }
        return out;
    }

    @Test
    public void serverListIsSplitIntoAllAndFeaturedCountries() {
        launch("us", "in", "de", "br", "jp", "ca");
        // The full list keeps the order it was given in.
        assertEquals(List.of("us", "in", "de", "br", "jp", "ca"), names(StartActivity.allCountries));
        // Only us, de, jp and ca are featured; in and br are left out.
        assertEquals(List.of("us", "de", "jp", "ca"), names(StartActivity.featuredCountries));
    }

    @Test
    public void idleVpnConnectsAndRecordsTheConnection() throws Exception {
        JSONArray history = launch("us", "de");
        // With nothing connected yet, the first country in the list is chosen and connects.
        assertEquals(ci.CONNECTED, og.state());
        assertEquals("us", og.country());
        assertEquals(1, history.length());
        JSONObject record = history.getJSONObject(0);
        assertEquals(activity.connectionId, record.getString("connectionId"));
        assertEquals("us", record.getString("countryCode"));
        assertEquals("United States", record.getString("countryName"));
        // A disconnectedTime of 0 marks the record as still open.
        assertTrue(record.getLong("connectedTime") > 0);
        assertEquals(0, record.getLong("disconnectedTime"));
        assertNotNull(activity.timer);
        // The timer must exist and actually count, not just be created.
        AppTestSupport.waitFor(() -> activity.elapsedSeconds > 0);
    }

    @Test
    public void connectedVpnIsRecordedUnderItsCountry() throws Exception {
        // Connected before the start screen opens: the SDK's session names the country.
        oe.b_2 config = new oe.b_2();
        config.e = "de";
        ((a1_2) og.a().b()).a(config.a(), o1_2.a);
        JSONArray history = launch("us", "de");
        // The existing session's country is used even though "us" comes first. The looper is
        // drained so that no second record gets written late.
        AppTestSupport.waitFor(() -> StartActivity.allCountries.size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("de", history.getJSONObject(0).getString("countryCode"));
        assertEquals("Germany", history.getJSONObject(0).getString("countryName"));
        assertEquals("de", og.country());
        // Opening while already connected adds one record, not two.
        assertEquals(1, history().length());
    }

    @Test
    public void disconnectStampsTheOpenRecord() throws Exception {
        launch("us");
        String id = activity.connectionId;
        og.setLoggedIn(false);
        // With the login cleared, reloading the servers ends the session, and the open record gets
        // its disconnect time.
        activity.loadServers();
        AppTestSupport.waitFor(() -> {
            try {
                return history().getJSONObject(0).getLong("disconnectedTime") > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The stamp goes onto the same record, found by connectionId, rather than a new one.
        assertEquals(id, history().getJSONObject(0).getString("connectionId"));
        // Ending the session also drops the timer.
        assertNull(activity.timer);
    }

    @Test
    public void vpnErrorsShowTheirToasts() {
        // Transport errors map by code: 181 and 191 have their own messages and any other code
        // gets the generic one. Partner errors map by their message text.
        Object[][] cases = {
                {new NetworkRelatedException("offline"), "Check internet connection"},
                {new VpnPermissionRevokedException("revoked"), "User revoked vpn permissions"},
                {new VpnPermissionDeniedException("no"), "User canceled to grant vpn permissions"},
                {new HydraVpnTransportException(181, "lost"), "Connection with vpn server was lost"},
                {new HydraVpnTransportException(191, "traffic"), "Client traffic exceeded"},
                {new HydraVpnTransportException(5, "other"), "Error in VPN transport"},
                {new PartnerApiException("TRAFFIC_EXCEED"), "Server unavailable"},
                {new PartnerApiException("NOT_AUTHORIZED"), "User unauthorized"},
                {new PartnerApiException("SERVER_UNAVAILABLE"), "Other error. Check PartnerApiException constants"},
        };
        for (Object[] c : cases) {
            // Clearing the toasts first means the wait below can only end on a toast raised by
            // this case.
            ShadowToast.reset();
            openFailingFirstPick(failing((wh) c[0]), "us");
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // After a failed connect the state is back to idle.
            assertEquals(ci.IDLE, og.state());
        }
        // Logged out since the screen opened: the login check answers false.
        ShadowToast.reset();
        openFailingFirstPick(() -> og.setLoggedIn(false), "us");
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Login please", ShadowToast.getTextOfLatestToast());
        // A login failure shows its toast and records no connection.
        assertEquals(0, history().length());
    }

    @Test
    public void failingRegionFallsBackToTheNextFeaturedCountry() throws Exception {
        // "us" fails, then the next featured country "de" fails too: "jp" connects.
        Runnable fail = failing(new NetworkRelatedException("offline"));
        openFailingFirstPick(() -> {
            fail.run();
            fail.run();
        }, "us", "in", "de", "br", "jp");
        AppTestSupport.waitFor(() -> history().length() > 0);
        // "in" and "br" are skipped because the fallback walks only the featured countries.
        assertEquals("jp", og.country());
        assertEquals(1, history().length());
        assertEquals("jp", history().getJSONObject(0).getString("countryCode"));
        // A fallback that ends in a connection shows no error toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
