// Stand-in for the Meta Audience Network SDK (not served by any registry here): native ad events.
package com.facebook.ads;

/** Events of a native ad. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
