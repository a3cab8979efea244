/*
 * Handed the result of a request: b rebuilds the splash activity's item list, adding the a() value
 * of each element of countries.a(), and a writes the error to the error log and leaves the list as
 * it is.
 */
package vpn;

import android.util.Log;

import ixrivan.randomvideocall.com.activity.SplashActivity;

import unified.vpn.sdk.b0_2;
import unified.vpn.sdk.i_2;
import unified.vpn.sdk.o3_2;
import unified.vpn.sdk.wh;

/**
 * Answer of the VPN backend's country list after the splash login: the country codes go into the
 * splash screen's items.
 */
public class SplashVpnCallback implements b0_2<i_2> {
    public final SplashActivity activity;

    public SplashVpnCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(i_2 countries) {
        // Clearing first makes a repeated result replace the items instead of adding to them.
        activity.items.clear();
        for (o3_2 country : countries.a()) {
            activity.items.add(country.a());
        }
    }

    @Override
    public void a(wh error) {
        Log.e("SplashVpnCallback", "country list", error);
    }
}
