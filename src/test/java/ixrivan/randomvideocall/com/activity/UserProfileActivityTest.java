/*
 * Tests UserProfileActivity opened with a name and a drawable URI. It shows the name and replaces
 * the launcher-icon image with the user's picture. "Now" passes through AdManager's ad step to
 * CallStrangerActivity, and the 30-second choice shows a toast and, exactly 30 s later, starts
 * CallRingingService and an incoming-call screen in a new task.
 */
package ixrivan.randomvideocall.com.activity;

import static ixrivan.randomvideocall.com.AppTestSupport.nextStarted;
import static ixrivan.randomvideocall.com.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;


import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdManager;
import ixrivan.randomvideocall.com.AppTestSupport;
import ixrivan.randomvideocall.com.CallRingingService;
import ixrivan.randomvideocall.com.R;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
        AppTestSupport.loadAdSettings();
    }

    /** Lets AdManager's ad progress run out (2 s while an ad is still loading). */
    static void adStep() {
        // Advances the main looper's clock by 2 s, running every task posted to fall due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Opened as SelectMsgOrCallActivity opens it, with a user the app ships. */
    static UserProfileActivity profile(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("name", name).putExtra("path", "android.resource://ixrivan.randomvideocall.com/drawable/user_1");
        return Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheUserAndNowOpensTheCall() {
        UserProfileActivity activity = profile("Anna");
        assertEquals("Anna", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        ImageView image = activity.findViewById(R.id.imgprofile);
        // The picture counts as loaded once the image's drawable no longer comes from
        // R.mipmap.ic_launcher.
        waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.mipmap.ic_launcher);

        activity.findViewById(R.id.txt_now).performClick();
        adStep();
        // After the ad step, the next screen can still start later, so this waits for it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(CallStrangerActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void delayedCallRingsAndOpensTheIncomingScreenAfterTheChosenTime() {
        UserProfileActivity activity = profile("Anna");
        activity.findViewById(R.id.txt_30sec).performClick();
        assertEquals("You will receive video call in 30 second.", ShadowToast.getTextOfLatestToast());

        // After 29 900 ms nothing has started; the next 100 ms reaches exactly 30 000 ms, which
        // shows the delay is the chosen 30 s to within 0.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29900));
        assertNull(shadowOf(app).peekNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(CallRingingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(IncomingCallActivity.class.getName(), next.getComponent().getClassName());
        // The incoming-call screen must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
