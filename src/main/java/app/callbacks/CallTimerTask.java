/*
 * Adds one second to the live call's duration counter on each timer run and shows the total as
 * HH:MM:SS in the activity's duration text. The timer runs this task on its own thread, so the
 * counter update and the text change are posted through the activity's delayHandler.
 */
package app.callbacks;

import android.widget.TextView;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

import java.util.TimerTask;

public class CallTimerTask extends TimerTask {
    public final LiveVideoCallActivity activity;

    public CallTimerTask(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.delayHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.callDurationSeconds = activity.callDurationSeconds + 1L;
                TextView textView = CallTimerTask.this.activity.durationText;
                long seconds = activity.callDurationSeconds;
                // Example: 3725 seconds gives secs 5, minutes 62, mins 2 and hours (62 - 2) / 60 =
                // 1, shown as 01:02:05.
                int secs = (int) seconds % 60;
                long minutes = (seconds - secs) / 60L;
                long mins = minutes % 60L;
                textView.setText(
                    new StringBuilder()
                        .append(String.format("%02d", (minutes - mins) / 60L))
                        .append(":")
                        .append(String.format("%02d", mins))
                        .append(":")
                        .append(String.format("%02d", secs))
                        .toString());
            }
        });
    }
}
