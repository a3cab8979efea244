// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): a banner view.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view; it has no listener and the stand-in serves it no ad, so it stays empty. */
public class Banner extends FrameLayout {
    public Banner(Context context) {
        // Loads nothing here. The SDK's Banner loads and shows an ad by itself.
        super(context);
    }
}
