/*
 * Handles the VPN SDK's reply to a country request on the start screen. A failure shows a short
 * toast. A non-empty string result becomes the activity's selectedCountryCode, and then
 * updateConnectionHistory(true) is called.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Toast;

import ixrivan.randomvideocall.com.activity.StartActivity;

import unified.vpn.sdk.wh;

public class CountryCallback implements unified.vpn.sdk.b0_2 {
    public final StartActivity activity;

    public CountryCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(wh error) {
        Toast.makeText(activity, "failure...............", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void b(Object obj) {
        String str = (String) obj;
        Log.e("TAG", "success: " + str);
        // An empty result leaves the selected country unchanged and skips the history update.
        if (!str.equals("")) {
            activity.selectedCountryCode = str;
            Log.e("TAG", "runstr: " + str);
            Log.e("TAG", "runselectedCountry: " + activity.selectedCountryCode);
            activity.updateConnectionHistory(true);
        }
    }
}
