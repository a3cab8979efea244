// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): a banner view.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;
import com.anythink.core.api.ATSDK;

/** A banner view; loadAd answers on the main looper (no fill unless ATSDK.testFill). */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made and the placement id is never read; ATSDK.testFill at this call alone
     * decides, unlike the AnyThink SDK, which requests a banner.
     */
    public void loadAd() {
        boolean fill = ATSDK.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (fill) listener.onBannerLoaded();
            else listener.onBannerFailed(new AdError("4001", "No fill"));
        });
    }

    public void destroy() {
        listener = null;
    }
}
