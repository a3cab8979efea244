/*
 * Timer-thread task that moves onto the fake call's handler, adds one to its elapsed-second
 * counter and shows the total as hh:mm:ss, so a one-second schedule keeps a running call clock.
 */
package app.callbacks;

import android.widget.TextView;

import ixrivan.randomvideocall.com.activity.FakeVideoCall;

import java.util.Locale;
import java.util.TimerTask;

public class CallDurationTimerTask extends TimerTask {
    public final FakeVideoCall call;

    public CallDurationTimerTask(FakeVideoCall call) {
        this.call = call;
    }

    @Override
    public void run() {
        call.handler.post(new Runnable() {
            @Override
            public void run() {
                // Worked example: at 3725 seconds, seconds is 5, totalMinutes is 62, minutes is 2
                // and hours is 1, giving 01:02:05.
                long elapsed = call.elapsedSeconds + 1L;
                call.elapsedSeconds = elapsed;
                TextView view = call.callDurationText;
                int seconds = (int) elapsed % 60;
                long totalMinutes = (elapsed - seconds) / 60L;
                long minutes = totalMinutes % 60L;
                view.setText(String.format(Locale.getDefault(), "%02d", (totalMinutes - minutes) / 60L) + ":"
                        + String.format(Locale.getDefault(), "%02d", minutes) + ":"
                        + String.format(Locale.getDefault(), "%02d", seconds));
            }
        });
    }
}
