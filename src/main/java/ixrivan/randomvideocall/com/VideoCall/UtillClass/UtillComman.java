/*
 * Static helpers shared by the call screens: a connectivity check, a random range, and a
 * per-process device id. They also keep a first-run flag and a persistent nickname in the
 * VideoCallPreferences file, along with the static fields that the call screens set and read.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.github.javafaker.Faker;

import java.util.Random;
import java.util.UUID;

/**
 * Shared helpers and state of the video call screens.
 */
public class UtillComman {
    public static final String TAG = "RandomVideoCall";
    /** The video the fake call plays; the login response sets it. */
    public static String local_video_url = "";
    /** The device id the other side of the live call sent with its candidates. */
    public static String opponet_device_id = "";

    /** Made once per process: the id this device logs in and signals with. */
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    /** True only on the first call ever on this install; the answer is stored at once. */
    public static boolean isFirstRunApp(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VideoCallPreferences", Context.MODE_PRIVATE);
        boolean firstRun = preferences.getBoolean("first_run", true);
        if (firstRun) {
            // Stored on the first call itself, so every later call, even in the same run, returns
            // false.
            preferences.edit().putBoolean("first_run", false).apply();
        }
        return firstRun;
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false.
        return info != null && info.isConnected();
    }

    /** A random number from min to max, both included. */
    public static int getRandomNoBetweenTwoNo(int min, int max) {
        // For min 3 and max 7, nextInt(5) gives 0 to 4, so the result is 3 to 7. When max is below
        // min the bound is not positive and nextInt throws.
        return min + new Random().nextInt(max - min + 1);
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }

    /** The user's nickname: a random first name picked on first use and kept from then on. */
    public static String getUserName(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VideoCallPreferences", Context.MODE_PRIVATE);
        // Nothing stored yields "", which sends the code down the path that picks a new name.
        String name = preferences.getString("user_name", "");
        if (name.isEmpty()) {
            // Chosen once and stored; the same name is returned from then on until the app's data
            // is cleared.
            name = new Faker().name().firstName();
            preferences.edit().putString("user_name", name).apply();
        }
        return name;
    }
}
