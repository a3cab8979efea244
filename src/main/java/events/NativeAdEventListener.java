/*
 * A TopOn event listener that only logs impressions. It carries the FacebookAdRenderer made for
 * the same ad, so both stay paired.
 */
package events;

import android.util.Log;

import ads.FacebookAdRenderer;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

/**
 * Logs the events of a shown TopOn native ad. It keeps the renderer that AdManager made for the
 * same ad.
 */
public class NativeAdEventListener implements ATNativeEventListener {
    private static final String TAG = "NativeAdEventListener";

    public final FacebookAdRenderer renderer;

    public NativeAdEventListener(FacebookAdRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo) {
        // The log line includes the ad info's own text form.
        Log.i(TAG, "onAdImpressed, " + adInfo);
    }
}
