/*
 * Drives the incoming-call screen, opened without extras, with a stored profile named Sophia. The
 * screen shows the caller's name, loads an image, and fetches a video list, setting callId to one
 * of the listed URLs. Accept needs that callId: it stops CallRingingService and opens
 * FakeVideoCall with the URL. When the list is empty or the backend refuses it, callId stays null
 * and Accept does nothing, while Decline still stops the ringing and closes the screen.
 */
package ixrivan.randomvideocall.com.activity;

import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LocalBackend;
import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.CallRingingService;
import ixrivan.randomvideocall.com.R;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loadAdSettings();
        // The name shown in both the title and the description comes from this profile.
        UserProfileActivityTest.profile("Sophia");
    }

    /** Opened as CallTimerReceiver opens it. */
    private IncomingCallActivity incoming() {
        return Robolectric.buildActivity(IncomingCallActivity.class, new Intent(app, IncomingCallActivity.class)).setup().get();
    }

    @Test
    public void acceptStopsTheRingingAndPlaysAVideoFromTheList() {
        IncomingCallActivity activity = incoming();
        assertEquals("Sophia", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Sophia is video calling you...", ((TextView) activity.findViewById(R.id.tvdes2)).getText().toString());
        ImageView image = activity.findViewById(R.id.imggirlconnected);
        // The image starts as the launcher icon and changes only when the asynchronous load
        // finishes.
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);
        waitFor(() -> activity.callId != null);
        // Either video from the backend's list may be chosen.
        assertTrue(Arrays.asList("https://media.example/call1.mp4", "https://media.example/call2.mp4").contains(activity.callId));

        activity.acceptButton.performClick();
        // Accept stops the ringing service before handing over to the call screen.
        assertEquals(CallRingingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FakeVideoCall.class.getName(), next.getComponent().getClassName());
        // The chosen URL travels under the same "Random" key that FakeVideoCall reads.
        assertEquals(activity.callId, next.getStringExtra("Random"));
    }

    /** No video in the list: the call keeps ringing, and Accept waits for a video to play. */
    @Test
    public void emptyVideoListLeavesAcceptWaiting() {
        // An empty "message" array gives the screen no video to pick.
        LocalBackend.answer("get_videocall_videoes.php", "{\"message\":[]}");
        IncomingCallActivity activity = incoming();
        // No event signals that the fetch found nothing, so the test waits 1.5 s of wall-clock
        // time before checking that callId is still unset.
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(activity.callId);
        activity.acceptButton.performClick();
        // With no callId, Accept neither stops the ringing nor starts another screen.
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The backend refusing the video list leaves the call ringing on screen; Decline still ends it. */
    @Test
    public void declineStopsTheRingingAndClosesEvenWhenTheBackendRefuses() {
        // The video-list request fails with HTTP 500.
        LocalBackend.refuse("get_videocall_videoes.php", 500);
        IncomingCallActivity activity = incoming();
        long settled = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(activity.callId);
        // A failed fetch does not close the screen by itself.
        assertFalse(activity.isFinishing());

        activity.declineButton.performClick();
        UserProfileActivityTest.adStep();
        // Closing happens only after the ad step following Decline, so the test waits for it
        // rather than checking at once.
        waitFor(activity::isFinishing);
        assertEquals(CallRingingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
