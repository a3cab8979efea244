// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): native ad request settings.
package com.startapp.sdk.ads.nativead;

/** Settings of a native ad request; the defaults are used. */
public class NativeAdPreferences {
}
