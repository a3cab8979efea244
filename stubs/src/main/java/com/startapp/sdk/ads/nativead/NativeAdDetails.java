// Stand-in for the Start.io (StartApp) SDK (not served by any registry here): one loaded native ad's assets.
package com.startapp.sdk.ads.nativead;

import android.view.View;

/** One loaded native ad: its texts, and the view that takes its clicks once registered. */
public class NativeAdDetails {
    private final String title;
    private final String description;

    NativeAdDetails(String title, String description) {
        this.title = title;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** The view shows this ad: it now takes the ad's clicks. */
    public void registerViewForInteraction(View view) {
        // Only sets the view clickable. The SDK also counts the impression and handles the click.
        view.setClickable(true);
    }
}
