// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): native load result.
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

/** Result of ATNative.makeAdRequest. */
public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
