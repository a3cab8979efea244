// Stand-in for the Meta Audience Network SDK (not served by any registry here): native ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native ad (see NativeAdBase). */
public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Ties the ad to its views; clicks are not tracked by the stand-in. */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
