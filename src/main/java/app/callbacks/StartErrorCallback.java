/*
 * Volley error listener for a start screen request. Every error is ignored, and the activity is
 * not kept.
 */
package app.callbacks;

import ixrivan.randomvideocall.com.activity.StartActivity;

public class StartErrorCallback implements com.android.volley.Response.ErrorListener {
    public StartErrorCallback(StartActivity activity) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
