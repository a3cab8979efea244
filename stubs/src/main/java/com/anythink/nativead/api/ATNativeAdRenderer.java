// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): the app's native ad renderer.
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.a_2;

/** Builds the view of a native ad and fills it from the ad. */
public interface ATNativeAdRenderer {
    View createView(Context context, int networkType);

    void renderAdView(View view, a_2 ad);
}
