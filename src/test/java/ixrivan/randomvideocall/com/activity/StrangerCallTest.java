/*
 * Robolectric tests of CallStrangerActivity's consent and permission flow and of
 * LiveVideoCallActivity, run against the local HTTPS backend and the Socket.IO signalling server.
 * Each test starts from AppTestSupport.freshStart with a canned login answer naming a room of its
 * own, and with a front camera (id 0) and a back camera (id 1) registered in ShadowCamera. Call
 * screens are built only through client(), which records each controller so tearDown can destroy
 * whatever a test leaves open. Results that arrive from the servers, the worker threads or the
 * app's timers are awaited with waitFor conditions rather than asserted at once. WebRTC objects
 * expose no getters, so their state is read by reflection through field().
 */
package ixrivan.randomvideocall.com.activity;

import static ixrivan.randomvideocall.com.AppTestSupport.nextStarted;
import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.PeerConnection;

import backend.LocalBackend;
import backend.SignallingServer;
import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;

/** Stranger call, the live WebRTC call between two clients, and the no-opponent fallback call. */
@RunWith(RobolectricTestRunner.class)
public class StrangerCallTest {
    /**
     * The pair CallStrangerActivity must request, in this order, with request code 111, as the
     * first test asserts.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    /**
     * Static so the count survives across tests in the class: setUp makes it 1, 2, 3… giving
     * room1, room2, …, and the two-client test reads it back as "room" + rooms to check the room b
     * joined.
     */
    private static int rooms;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by client() in the current test; a test that destroys a controller
     * itself removes it first, so tearDown never destroys it twice.
     */
    private final List<ActivityController<LiveVideoCallActivity>> clients = new ArrayList<>();

    /**
     * Runs once before any test and publishes the server's URL in the system property
     * videocall.signal.url; SignallingServer.start returns the URL already in use when the server
     * is running.
     */
    @BeforeClass
    public static void servers() {
        System.setProperty("videocall.signal.url", SignallingServer.start());
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        // A room of its own for each test, so clients of another test never join it.
        LocalBackend.answer("videocall_login.php", "{\"room_id\":\"room" + (++rooms) + "\",\"user_id\":\"u1\","
                + "\"video_count\":3,\"video_link\":\"https://media.example/1.mp4\","
                + "\"stun_server\":[{\"url\":\"stun:127.0.0.1:3478\",\"unm\":\"\",\"psw\":\"\"}]}");
        AppTestSupport.loadAdSettings();
        // iceServers is static and outlives a test, so it is cleared here; otherwise the size of 2
        // asserted in the two-client test would also count entries left by earlier tests.
        LiveVideoCallActivity.iceServers.clear();
        // Ids 0 and 1 are what the camera-switch check relies on: after switching, the capturer
        // must be on "Camera 1, Facing back".
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_FRONT);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    @After
    public void tearDown() {
        // Ends the calls the test left open, so their timers and sockets stop.
        for (ActivityController<LiveVideoCallActivity> client : clients) {
            // Runs the lifecycle in the order pause, stop, destroy.
            client.pause().stop().destroy();
        }
    }

    @Test
    public void strangerCallAsksOnceThenNeedsPermissionsThenOpensTheCall() {
        CallStrangerActivity activity = Robolectric.buildActivity(CallStrangerActivity.class).setup().get();
        activity.findViewById(R.id.imgBtnMakeCall).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.alertdialog_content),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button's work is posted to the main looper; idling it lets the permission
        // request happen before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertEquals(List.of(PERMS), List.of(request.requestedPermissions));
        // Until permission is granted, no call screen opens.
        assertNull(nextStarted(activity));

        shadowOf(app).grantPermissions(PERMS);
        // Robolectric does not deliver the permission result by itself, so the test calls the
        // callback directly; 0 is PackageManager.PERMISSION_GRANTED for both entries.
        activity.onRequestPermissionsResult(111, PERMS, new int[] {0, 0});
        assertEquals(LiveVideoCallActivity.class.getName(), nextStarted(activity));

        // After the first run the second button connects at once.
        activity.findViewById(R.id.imgBtnMakeCall2).performClick();
        // The latest dialog is still the first one, which shows the second button opened no new
        // dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LiveVideoCallActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void twoClientsConnectThroughTheServersAndAHangUpEndsBothSides() {
        shadowOf(app).grantPermissions(PERMS);
        LiveVideoCallActivity a = client();
        // a must become the initiator before b is built, so b arrives as the second client of the
        // room rather than racing a for it.
        waitFor(() -> a.signallingClient.isInitiator);
        LiveVideoCallActivity b = client();
        // Both screens must show the call, and each client's camera track must be drawing into the
        // other client's remote renderer.
        waitFor(() -> connected(a) && connected(b)
                && sinks(a).contains(b.remoteRenderer) && sinks(b).contains(a.remoteRenderer));

        assertEquals("room" + rooms, b.signallingClient.roomName);
        assertEquals("https://media.example/1.mp4", UtillComman.local_video_url);
        assertEquals(3, b.callTick);
        // One entry per client, since each login answer lists one STUN server; the loop checks
        // that every entry kept its URL.
        assertEquals(2, LiveVideoCallActivity.iceServers.size());
        for (PeerConnection.IceServer server : LiveVideoCallActivity.iceServers) {
            assertEquals("stun:127.0.0.1:3478", field(server, "url"));
        }
        // Both clients run in the same app, so the opponent name b shows is this device's own user
        // name. For example, a name "anna" gives the letter "A".
        String name = UtillComman.getUserName(app);
        assertEquals(name, b.opponentNameText.getText().toString());
        assertEquals(name.substring(0, 1).toUpperCase(), b.nameFirstLetterText.getText().toString());

        // Mic: the local audio track and the icon follow each tap.
        a.micIcon.performClick();
        assertEquals(false, field(a.localAudioTrack, "enabled"));
        assertEquals(R.drawable.mic_off, shadowOf(a.micIcon.getDrawable()).getCreatedFromResId());
        a.micIcon.performClick();
        assertEquals(true, field(a.localAudioTrack, "enabled"));
        assertEquals(R.drawable.mic_on, shadowOf(a.micIcon.getDrawable()).getCreatedFromResId());

        // Camera switch: the back camera is not mirrored, here and on the peer's remote view.
        a.cameraSwitchIcon.performClick();
        assertEquals(false, field(a.localRenderer, "mirror"));
        assertEquals("Camera 1, Facing back", field(a.videoCapturer, "deviceName"));
        // The peer's mirror flag changes asynchronously on b's side, so this waits for it instead
        // of asserting it.
        waitFor(() -> Boolean.FALSE.equals(field(b.remoteRenderer, "mirror")));

        // After a hangs up, b shows the after-call panel with a duration under a minute and a
        // disabled continue button, while a shows its own wording.
        a.disconnectIcon.performClick();
        TextView continueBtn = b.findViewById(R.id.btn_continue);
        waitFor(() -> b.findViewById(R.id.relAfterCall).getVisibility() == View.VISIBLE);
        assertEquals("Call Disconnected", text(b, R.id.tv_disconnected_description));
        assertTrue(text(b, R.id.tv_duration).matches("Call duration : 00:00:\\d\\d"));
        assertFalse(continueBtn.isEnabled());
        assertEquals("You have disconnected the call", text(a, R.id.tv_disconnected_description));
        waitFor(() -> continueBtn.getText().toString().startsWith("Continue in "));
        // One countdown runs on this side: it steps down by one, a second apart.
        int from = Integer.parseInt(continueBtn.getText().toString().replaceAll("\\D", ""));
        for (int left = from - 1; left >= 0; left--) {
            long stepped = System.currentTimeMillis();
            String shown = continueBtn.getText().toString();
            waitFor(() -> !continueBtn.getText().toString().equals(shown));
            assertEquals("Continue in " + left + " secs", continueBtn.getText().toString());
            assertTrue(System.currentTimeMillis() - stepped > 700);
        }
        // At zero the button is enabled and reads "Continue"; pressing it opens
        // AllUserListActivity and finishes b.
        waitFor(continueBtn::isEnabled);
        assertEquals("Continue", continueBtn.getText().toString());
        continueBtn.performClick();
        assertEquals(AllUserListActivity.class.getName(), nextStarted(b));
        assertTrue(b.isFinishing());
    }

    @Test
    public void leavingTheCallReleasesItsMediaAndKeepsTheCrashHandler() {
        // The previous handler is kept so it can be restored at the end, and the test's own
        // handler is installed before the screen is created, so the check below shows the screen
        // leaves it in place.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler crashHandler = (thread, e) -> e.printStackTrace();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        shadowOf(app).grantPermissions(PERMS);
        LiveVideoCallActivity a = client();
        a.onBackPressed();
        // Removed from clients because it is destroyed here, before the assertions, rather than in
        // tearDown.
        clients.remove(0).pause().stop().destroy();
        // onDestroy ends the call: the camera capturer and what it draws through are released.
        assertEquals(Arrays.asList(new Object[5]), Arrays.asList(a.videoCapturer, a.surfaceTextureHelper,
                a.videoSource, a.peerConnectionFactory, a.eglBase));
        // The process-wide crash handler outlives the screen.
        assertEquals(crashHandler, Thread.getDefaultUncaughtExceptionHandler());
        // Restores the handler so later tests in this JVM do not inherit the test's handler.
        Thread.setDefaultUncaughtExceptionHandler(before);
    }

    @Test
    public void reportAndBlockDialogsLeaveOnlyOnYes() {
        // No permissions are granted here; the report and block dialogs are exercised without
        // them.
        LiveVideoCallActivity report = client();
        LiveVideoCallActivity block = client();
        report.switchReportIcon.performClick();
        answer(R.id.no);
        assertFalse(report.isFinishing());
        report.switchReportIcon.performClick();
        answer(R.id.yes);
        assertTrue(report.isFinishing());
        block.blockUserIcon.performClick();
        answer(R.id.no);
        assertFalse(block.isFinishing());
        block.blockUserIcon.performClick();
        answer(R.id.yes);
        assertTrue(block.isFinishing());
    }

    @Test
    public void withoutOpponentTheCountdownOpensAFakeCall() {
        shadowOf(app).grantPermissions(PERMS);
        // The stored video counter starts at 1; after the fallback call it must read 2, and the
        // local video URL must end in 2.mp4 instead of the login's 1.mp4.
        videoCounter(1);
        LiveVideoCallActivity a = client();
        waitFor(() -> a.signallingClient.isInitiator);
        // The waiting limit starts somewhere from 25 to 40; runDown then cuts it to 1 so the test
        // does not wait that long.
        assertTrue(a.waitingTimeLimit >= 25 && a.waitingTimeLimit <= 40);
        runDown(a);
        Intent fake = shadowOf(a).getNextStartedActivity();
        assertEquals(FakeVideoCall.class.getName(), fake.getComponent().getClassName());
        // The fake call is given one of the listed videos in its "Random" extra, either call1 or
        // call2.
        assertTrue(fake.getStringExtra("Random").matches("https://media.example/call[12].mp4"));
        assertTrue(a.isFinishing());
        assertEquals("https://media.example/2.mp4", UtillComman.local_video_url);
        assertEquals(2, app.getSharedPreferences("video_c", 0).getInt("count", 0));
    }

    @Test
    public void withoutOpponentAnErrorOrAnEmptyListGoesBack() {
        // First run: the video list request fails with HTTP 500.
        LocalBackend.refuse("get_videocall_videoes.php", 500);
        notFound();
        // reset clears every answer, including the login answer set in setUp, so the second client
        // logs in with the shipped data file.
        LocalBackend.reset();
        LocalBackend.answer("get_videocall_videoes.php", "{\"message\":[]}");
        // Second run: the list is empty and the counter starts at 3.
        videoCounter(3);
        notFound();
        // The counter wraps from the login's video count back to 1.
        assertEquals(1, app.getSharedPreferences("video_c", 0).getInt("count", 0));
    }

    private void notFound() {
        LiveVideoCallActivity a = client();
        // Cleared so that the toast checked below can only come from this run.
        ShadowToast.reset();
        runDown(a);
        assertEquals("Opponent not found..try again!!", ShadowToast.getTextOfLatestToast());
        assertEquals(AllUserListActivity.class.getName(), nextStarted(a));
        assertTrue(a.isFinishing());
    }

    /** Lets the waiting counter reach zero (from 1, not 30-40 real seconds) and the list answer. */
    private static void runDown(LiveVideoCallActivity a) {
        a.waitingTimeLimit = 1;
        waitFor(() -> a.isFinishing());
        // The counter shows two digits, "00" at zero, and leaving the screen releases the local
        // renderer.
        assertEquals("00", a.waitingCounterText.getText().toString());
        assertNull(a.localRenderer);
    }

    private LiveVideoCallActivity client() {
        // setup() takes the activity through create, start and resume before it is recorded for
        // tearDown.
        ActivityController<LiveVideoCallActivity> controller = Robolectric.buildActivity(LiveVideoCallActivity.class).setup();
        clients.add(controller);
        LiveVideoCallActivity c = controller.get();
        // Each test gets the client only once callTick reads 3.
        waitFor(() -> c.callTick == 3);
        return c;
    }

    /** The call shows: waiting and progress gone, the opponent named, the call timer running. */
    private static boolean connected(LiveVideoCallActivity c) {
        // The duration text is matched in hh:mm:ss form, for example 00:00:04.
        return c.waitingMessage.getVisibility() == View.GONE && c.progressCenter.getVisibility() == View.GONE
                && !c.opponentNameText.getText().toString().isEmpty()
                && c.durationText.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d");
    }

    /** Where the client's camera track is drawn. */
    private static List<?> sinks(LiveVideoCallActivity c) {
        // The sinks list is private to the track, so it is read through field().
        return (List<?>) field(c.localVideoTrack, "sinks");
    }

    private static void answer(int button) {
        // Whichever button is pressed, the dialog must be showing first and be dismissed
        // afterwards.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    private void videoCounter(int count) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes the count synchronously, so it is stored
        // before the next screen is built.
        SharedPreferences prefs = app.getSharedPreferences("video_c", 0);
        prefs.edit().putInt("count", count).commit();
    }

    private static String text(LiveVideoCallActivity c, int id) {
        return ((TextView) c.findViewById(id)).getText().toString();
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Registers the camera with Robolectric, so the app's Camera queries report it under this
        // id.
        ShadowCamera.addCameraInfo(id, info);
    }

    /** A private field of a WebRTC stand-in object (they have no getters the app would call). */
    private static Object field(Object owner, String name) {
        try {
            // Searches the class and then each superclass; the first declared field with the name
            // wins, so a subclass field hides a superclass field of the same name. An absent field
            // and an access failure both become AssertionError.
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(owner);
                    }
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
