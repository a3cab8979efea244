/*
 * Volley error listener for the incoming call request. It ignores every error and keeps no
 * reference to the activity.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.IncomingCallActivity;

public class IncomingCallErrorCallback implements com.android.volley.Response.ErrorListener {
    public IncomingCallErrorCallback(IncomingCallActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
