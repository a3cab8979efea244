// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): events of a shown native ad.
package com.anythink.nativead.api;

import com.anythink.core.api.ATAdInfo;

/** Events of a native ad once it is shown. */
public interface ATNativeEventListener {
    void onAdImpressed(ATNativeAdView view, ATAdInfo adInfo);
}
