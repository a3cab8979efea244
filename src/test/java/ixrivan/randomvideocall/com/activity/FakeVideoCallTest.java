/*
 * Drives the simulated call screen through Robolectric, opened with a video URL under the "Random"
 * extra. The tests check the video playing beside a corner camera preview, the ticking duration,
 * and the mic and camera toggles. They also check that report, block and the top bar end the call,
 * and that disconnecting shows an after-call panel whose Continue button unlocks after a
 * countdown. The static controller keeps the most recently built screen so the last test can
 * destroy it and check what is released.
 */
package ixrivan.randomvideocall.com.activity;

import static ixrivan.randomvideocall.com.AppTestSupport.nextStarted;
import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.otaliastudios.cameraview.controls.Facing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.R;

@RunWith(RobolectricTestRunner.class)
public class FakeVideoCallTest {
    private static final String VIDEO = "https://media.example/call2.mp4";
    /**
     * Overwritten by every call(), so it always holds the latest screen.
     */
    private static ActivityController<FakeVideoCall> screen;

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loadAdSettings();
    }

    /** Opened as IncomingCallActivity's Accept opens it. */
    private static FakeVideoCall call() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FakeVideoCall.class).putExtra("Random", VIDEO);
        // setup() runs create, start, resume and visible, so views are laid out and the player is
        // started before any check.
        screen = Robolectric.buildActivity(FakeVideoCall.class, intent).setup();
        return screen.get();
    }

    private static String text(FakeVideoCall call, int id) {
        return ((TextView) call.findViewById(id)).getText().toString();
    }

    @Test
    public void playsTheVideoBesideTheCameraAndCountsTheCall() {
        FakeVideoCall call = call();
        String name = text(call, R.id.txtNameOfOpponent);
        assertFalse(name.isEmpty());
        // The initial shown beside the opponent is the first character of the displayed name.
        assertEquals(name.substring(0, 1), text(call, R.id.txtNameFirstLetter));

        Player player = call.playerView.getPlayer();
        // The player's current item must be exactly the URL passed in the extra.
        assertEquals(VIDEO, player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());

        // The own camera in the corner: 72 % from the left, a quarter of the width.
        View frame = call.findViewById(R.id.local_video_layout);
        // Integer percentages of the frame width: with a 1000 px frame, the preview sits at left
        // 720 and is 250 wide.
        assertEquals(frame.getWidth() * 72 / 100, call.cameraView.getLeft());
        assertEquals(frame.getWidth() * 25 / 100, call.cameraView.getWidth());

        waitFor(() -> text(call, R.id.txtCallDuration).equals("00:00:01"));
        // 3723 s is 1 h 2 min 3 s. The next tick adds one second, so the label reads 01:02:04,
        // which shows hours, minutes and seconds are each zero-padded to two digits.
        call.elapsedSeconds = 3723;
        waitFor(() -> text(call, R.id.txtCallDuration).equals("01:02:04"));

        call.micButton.performClick();
        // The drawable's source resource tells the muted and unmuted states apart; a second click
        // restores mic_on.
        assertEquals(R.drawable.mic_off, shadowOf(call.micButton.getDrawable()).getCreatedFromResId());
        call.micButton.performClick();
        assertEquals(R.drawable.mic_on, shadowOf(call.micButton.getDrawable()).getCreatedFromResId());

        // The camera starts on the back lens and each click flips it.
        assertEquals(Facing.BACK, call.cameraView.getFacing());
        call.cameraSwitchButton.performClick();
        assertEquals(Facing.FRONT, call.cameraView.getFacing());
        call.cameraSwitchButton.performClick();
        assertEquals(Facing.BACK, call.cameraView.getFacing());
    }

    /** Report and block ask first: "no" keeps the call, "yes" ends it; the top bar bans and ends it. */
    @Test
    public void reportBlockAndTopBarEndTheCall() {
        // Each button comes from its own newly opened call, so finishing the call through the
        // report button leaves the block button's call open.
        for (ImageView button : new ImageView[] {call().reportButton, call().blockButton}) {
            FakeVideoCall call = (FakeVideoCall) button.getContext();
            button.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // "No" closes the dialog and the call keeps running, so the same button can be tried
            // again.
            dialog.findViewById(R.id.no).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(call.isFinishing());
            button.performClick();
            dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.yes).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(call.isFinishing());
        }
        FakeVideoCall call = call();
        // The top bar asks for no confirmation: it shows the toast and finishes at once.
        call.topContainer.performClick();
        assertEquals("User banned successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void disconnectShowsTheDurationAndUnlocksContinueAfterTheCountdown() {
        FakeVideoCall call = call();
        // Waiting for the first tick makes the recorded duration at least one second.
        waitFor(() -> text(call, R.id.txtCallDuration).equals("00:00:01"));
        call.disconnectButton.performClick();
        UserProfileActivityTest.adStep();
        // Disconnecting hides the own-camera frame straight away; the after-call panel appears
        // later.
        assertEquals(View.GONE, call.localVideoLayout.getVisibility());
        waitFor(() -> call.findViewById(R.id.relAfterCall).getVisibility() == View.VISIBLE);
        // The exact second depends on timing, so any single digit from one tick onwards is
        // accepted.
        assertTrue(text(call, R.id.tv_duration).matches("Call duration : 00:00:0\\d"));
        assertEquals("Call Disconnected", text(call, R.id.tv_disconnected_description));

        TextView button = call.findViewById(R.id.btn_continue);
        waitFor(() -> button.getText().toString().startsWith("Continue in "));
        assertFalse(button.isEnabled());
        // Removing every non-digit from "Continue in N" leaves just the seconds remaining.
        int left = Integer.parseInt(button.getText().toString().replaceAll("\\D", ""));
        // The first readable count has already dropped by at least a second from the 5 to 8 s
        // lock, hence 4 to 7.
        assertTrue("locked for 5 to 8 s: " + left, left >= 4 && left <= 7);
        waitFor(button::isEnabled);
        assertEquals("Continue", button.getText().toString());
        button.performClick();
        // Continue goes back to the user list and closes this screen.
        assertEquals(AllUserListActivity.class.getName(), nextStarted(call));
        assertTrue(call.isFinishing());
        // Gone with the screen: its player, and the volume receiver the player registered.
        screen.destroy();
        // After destroy, no receiver still registered with the application listens for volume
        // changes.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.getIntentFilter().hasAction("android.media.VOLUME_CHANGED_ACTION"));
        }
    }
}
