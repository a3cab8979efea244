package ixrivan.randomvideocall.com;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdConfig;
import ixrivan.randomvideocall.com.activity.PrivacyActivity;
import ixrivan.randomvideocall.com.activity.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Before
    public void freshStart() throws Exception {
        AppTestSupport.freshStart();
    }

    @Test
    public void firstRunGoesFromSplashToPrivacy() {
        AdConfig.topOnAppId = "";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.waitFor(() -> AdConfig.configLoaded);
        assertEquals("topon-app", AdConfig.topOnAppId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTestSupport.waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
    }
}
