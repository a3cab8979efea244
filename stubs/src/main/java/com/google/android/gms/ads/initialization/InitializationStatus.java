// Stand-in for the Google Mobile Ads SDK (not served by any registry here): result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

/** Result of MobileAds.initialize; there are no adapters to report on. */
public class InitializationStatus {
}
