/*
 * Two static helpers: one checks for a connected active network through the application context,
 * and the other maps a country code to a display name.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import ixrivan.randomvideocall.com.VideoCall.UtillClass.MyApplication;

import java.util.Locale;

public class Utility {

    public static boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isConnected());
    }



    /**
     * Upper-cases the code with Locale.ROOT so "us" matches "US", and names it in the default
     * locale. A null code throws.
     */
    public static String getCountryName(String countryCode) {
        Log.e("TAG", "getCountryName: "+new Locale("", countryCode.toUpperCase(Locale.ROOT)).getDisplayCountry());
    return new Locale("", countryCode.toUpperCase(Locale.ROOT)).getDisplayCountry();
  }
}
