/*
 * Result handler for an ad manager call made when a fake call ends. It shows the after-call panel
 * with the final duration and keeps the Continue button disabled while a once-a-second countdown
 * runs. The button then opens the user list and closes the call screen. Unless skipAd is true, it
 * then shows the StartApp ad if one exists.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ixrivan.randomvideocall.com.R;
import ixrivan.randomvideocall.com.VideoCall.UtillClass.UtillComman;
import ixrivan.randomvideocall.com.activity.AllUserListActivity;
import ixrivan.randomvideocall.com.activity.FakeVideoCall;

import java.util.Timer;

import ads.AdConfig;
import ads.AdManager;

public class FakeCallConnectedCallback implements AdManager.ResultCallback {
    public final FakeVideoCall call;

    public FakeCallConnectedCallback(FakeVideoCall call) {
        this.call = call;
    }

    @Override
    public void onResult(boolean skipAd) {
        final TextView button = (TextView) call.findViewById(R.id.btn_continue);
        // retryCount must be set before the timer starts, because the first tick fires at delay 0
        // and reads it straight away.
        call.retryCount = UtillComman.getRandomNoBetweenTwoNo(5, 8);
        final RelativeLayout layout = (RelativeLayout) call.findViewById(R.id.relAfterCall);
        layout.setVisibility(View.VISIBLE);
        ((TextView) call.findViewById(R.id.tv_duration)).setText("Call duration : " + call.callDurationText.getText().toString());
        // Stays disabled until CountdownTickRunnable finds retryCount at zero.
        button.setEnabled(false);
        // Delay 0 and period 1000 ms give a first tick at once and one tick per second after that.
        new Timer().schedule(new CountdownTimerTask(this, button), 0, 1000);
        ((TextView) call.findViewById(R.id.tv_disconnected_description)).setText("Call Disconnected");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call.startActivity(new Intent(call, AllUserListActivity.class));
                call.finish();
            }
        });
        if (skipAd) {
            return;
        }
        // The ad is shown only when startAppAd exists, and interstitialCount is reset to 0 just
        // before it is shown.
        if (AdManager.getInstance(call.getBaseContext()).startAppAd != null) {
            AdConfig.interstitialCount = 0;
            AdManager.getInstance(call.getBaseContext()).startAppAd.showAd();
        }
    }
}
