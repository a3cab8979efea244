// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): native ads.
package com.startapp.sdk.ads.nativead;

import android.content.Context;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import java.util.ArrayList;

/**
 * Native ads; loadAd answers the listener on the main looper (no fill unless StartAppSDK.testFill),
 * and getNativeAds then holds the loaded ad.
 */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        answerLoad(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Always exactly one ad here, whatever the preferences. The SDK returns up to the
                // number asked for through NativeAdPreferences.setAdsNumber.
                nativeAds.add(new NativeAdDetails("Test ad", "startapp-native"));
                listener.onReceiveAd(ad);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                listener.onFailedToReceiveAd(ad);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
