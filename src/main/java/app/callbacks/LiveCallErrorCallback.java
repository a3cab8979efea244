/*
 * Volley error listener for the live call's video list request. Any request error shows a long
 * "Opponent not found" toast and then calls onBackPressed on the activity, which is the same path
 * the success handler takes when parsing fails.
 */
package app.callbacks;

import android.widget.Toast;

import ixrivan.randomvideocall.com.activity.LiveVideoCallActivity;

public class LiveCallErrorCallback implements com.android.volley.Response.ErrorListener {
    public final LiveVideoCallActivity activity;

    public LiveCallErrorCallback(LiveVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(this.activity.getApplicationContext(), "Opponent not found..try again!!",
                       Toast.LENGTH_LONG).show();
        this.activity.onBackPressed();
    }
}
