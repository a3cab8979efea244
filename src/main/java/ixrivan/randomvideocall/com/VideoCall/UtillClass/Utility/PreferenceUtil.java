/*
 * Wraps one private SharedPreferences file for storing strings, booleans and a JSON array history.
 * Writes use apply(), so they are saved asynchronously. Reads fall back to defaults when a key is
 * absent.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

public class PreferenceUtil {
    /**
     * Every method opens this same file, so renaming it makes previously saved values unreachable.
     */
    private static String SHARED_PREFERENCES = "com.free.vpn.unblock.proxy.vpnmaster";

    public static String HISTORY = "com.free.vpn.unblock.proxy.vpnmasterhistory_icon";

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns an empty string when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns false when the key was never stored.
     */
    public static boolean getBoolean(Context context, String key) {
        return context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getBoolean(key, false);
    }

    /**
     * Serializes the whole array into one string under HISTORY, so each call replaces the previous
     * history entirely.
     */
    public static void setHistoryData(Context context, JSONArray array) {
        String data = array.toString();
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(HISTORY, data);
        editor.apply();
    }

    public static JSONArray getHistoryData(Context context) {
        try {
            // Before any history is saved, the stored value is an empty string, and parsing it
            // throws JSONException. Unparsable data does the same, and the catch below then
            // returns an empty array.
            return new JSONArray(context.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(HISTORY, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new JSONArray();
    }
}
