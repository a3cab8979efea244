/*
 * Shared static string values; every field is a final constant except countrytype, which is
 * mutable, starts empty and is visible app-wide.
 */
package ixrivan.randomvideocall.com.VideoCall.UtillClass.Utility;

/*
 Keys used in shared preferences use here.
*/
public  class Constant {

    public static final String SHARED_PREFS = "NORTHGHOST_SHAREDPREFS";
    public static final String STORED_CARRIER_ID_KEY = "YOUR_CARRIER_ID";
    public static final String STORED_HOST_URL_KEY = "https://d2isj403unfbyl.cloudfront.net";

    public static final String BASE_HOST = "https://backend.northghost.com";
    static public String countrytype = "";
}
