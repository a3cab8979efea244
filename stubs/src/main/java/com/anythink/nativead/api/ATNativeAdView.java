// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): the container of a native ad.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

/** Container that a native ad is rendered into. */
public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
