// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

/** A banner size in dp. */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Full width; the height is 15% of the screen height, kept between 50 and 90 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int height = (int) (dm.heightPixels / dm.density * 0.15f);
        return new AdSize(width, Math.max(50, Math.min(90, height)));
    }
}
