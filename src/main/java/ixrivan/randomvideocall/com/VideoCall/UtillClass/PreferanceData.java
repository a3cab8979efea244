/*
 * A thin wrapper over one preferences file, holding privacy and subscription values as plain
 * strings. UtillComman uses the same file for its first-run and nickname keys.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's privacy answer and subscription state, kept in private preferences. Getters return
 * "" for a value never set.
 */
public class PreferanceData {
    private final SharedPreferences preferences;

    public PreferanceData(Context context) {
        // The same file name as in UtillComman, so both classes must keep their key names
        // distinct.
        this.preferences = context.getSharedPreferences("VideoCallPreferences", Context.MODE_PRIVATE);
    }

    public String getprivacy() {
        return preferences.getString("privacy", "");
    }

    public void setprivacy(String privacy) {
        // apply saves to disk in the background, but a get right after already returns the new
        // value from memory.
        preferences.edit().putString("privacy", privacy).apply();
    }

    public String getSubscription() {
        return preferences.getString("subscription", "");
    }

    public void setSubscription(String subscription) {
        preferences.edit().putString("subscription", subscription).apply();
    }
}
