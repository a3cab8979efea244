// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): native ad loader.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

/**
 * Loads native ads for one placement. makeAdRequest answers on the main looper (no fill unless
 * ATSDK.testFill); getNativeAd hands out the loaded ad once, or null.
 */
public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd loadedAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    /**
     * No request is sent and localExtra is never read; testFill alone decides, unlike the AnyThink
     * SDK, which fetches an ad.
     */
    public void makeAdRequest() {
        boolean fill = ATSDK.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) {
                loadedAd = new NativeAd(placementId, new CustomNativeAd("Test ad", placementId));
                listener.onNativeAdLoaded();
            } else {
                listener.onNativeAdLoadFail(new AdError("4001", "No fill"));
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = loadedAd;
        loadedAd = null;
        return ad;
    }
}
