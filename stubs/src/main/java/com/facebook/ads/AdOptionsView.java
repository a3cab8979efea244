// Stand-in for the Meta Audience Network SDK (not served by any registry here): the AdChoices view.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** AdChoices view of a native ad; empty in the stand-in. */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout layout) {
        super(context);
    }
}
