/*
 * Delays starting the ringing service and the incoming call screen by the number of milliseconds
 * carried in the broadcast, using a main-looper handler.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import ixrivan.randomvideocall.com.CallRingingService;
import ixrivan.randomvideocall.com.activity.IncomingCallActivity;

/**
 * Answers the profile screen's "call me later" broadcast: after the "MyData" delay in ms it starts
 * the ringing and opens the incoming call screen for the profile last opened.
 */
public class CallTimerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver's own context is meant only for the duration of onReceive, so the delayed
        // work uses the application context.
        Context app = context.getApplicationContext();
        // A missing extra gives a delay of 0 ms, so both start on the next pass of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                app.startService(new Intent(app, CallRingingService.class));
                // NEW_TASK is needed because the activity is started from a non-activity context.
                app.startActivity(new Intent(app, IncomingCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }, intent.getIntExtra("MyData", 0));
    }
}
