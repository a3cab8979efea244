package app.callbacks;

import android.widget.Toast;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

/**
 * Any request error shows the opponent-not-found toast and runs the activity's back handling.
 */
public class LiveCallErrorCallback implements a3.q_2.a_2 {
    public final LiveVideoCallActivity activity;

    public LiveCallErrorCallback(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a3.u_2 error) {
        Toast.makeText(this.activity.getApplicationContext(), "Opponent not found..try again!!",
                       Toast.LENGTH_LONG).show();
        this.activity.onBackPressed();
    }
}
