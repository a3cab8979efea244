// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): a loaded native ad.
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/** A loaded native ad: the renderer draws it into an ATNativeAdView; prepare reports the impression. */
public class NativeAd {
    private final String placementId;
    private final CustomNativeAd ad;
    private ATNativeEventListener eventListener;

    NativeAd(String placementId, CustomNativeAd ad) {
        this.placementId = placementId;
        this.ad = ad;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    /** Puts the renderer's view into adView and lets the renderer fill it from the ad. */
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), 0);
        adView.removeAllViews();
        adView.addView(view);
        renderer.renderAdView(view, ad);
    }

    /**
     * clickViews and layoutParams are ignored and no clicks are tracked; the impression is posted
     * at once, while the AnyThink SDK waits for the ad to be seen.
     */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        ATNativeEventListener l = eventListener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onAdImpressed(adView, new ATAdInfo(placementId)));
    }
}
