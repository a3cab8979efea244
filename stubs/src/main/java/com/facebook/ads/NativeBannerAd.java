// Stand-in for the Meta Audience Network SDK (not served by any registry here): native banner ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native banner ad (see NativeAdBase). */
public class NativeBannerAd extends NativeAdBase {
    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Ties the ad to its views; clicks are not tracked by the stand-in. */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }
}
