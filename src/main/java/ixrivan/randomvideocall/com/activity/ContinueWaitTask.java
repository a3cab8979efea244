/*
 * Timer task used by endCall when teardown throws an Exception; each run posts a ContinueWaitTick
 * to the activity's mainHandler, so the button changes on the UI thread.
 */
package ixrivan.randomvideocall.com.activity;

import android.widget.TextView;

import java.util.TimerTask;

class ContinueWaitTask extends TimerTask {

    final LiveVideoCallActivity activity;

    final TextView textView;

    ContinueWaitTask(LiveVideoCallActivity liveVideoCallActivity, TextView textView) {
        this.activity = liveVideoCallActivity;
        this.textView = textView;
    }

    @Override
    public void run() {
        activity.mainHandler.post(new ContinueWaitTick(this));
    }
}
