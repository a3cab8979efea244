/*
 * Creates one Volley request queue on first use and keeps it for the whole process; getInstance is
 * synchronized, so concurrent first calls still create only one queue.
 */
package networktools;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue, made on first use.
 */
public class VolleySingleton {
    private static RequestQueue requestQueue;

    public static synchronized RequestQueue getInstance(Context context) {
        if (requestQueue == null) {
            // Keeps the application context rather than the caller's, so the static queue does not
            // hold on to an activity.
            requestQueue = createRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static RequestQueue createRequestQueue(Context context) {
        // Makes a new queue on every call; only getInstance shares a single one.
        return Volley.newRequestQueue(context);
    }
}
