// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): an image view fed by URL.
package com.anythink.nativead.api;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view that shows an image given by URI (no network fetching in the stand-in). */
public class ATNativeImageView extends ImageView {
    public ATNativeImageView(Context context) {
        super(context);
    }

    public ATNativeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A web URL is not downloaded here, while the AnyThink SDK's view fetches the image.
     */
    public void setImage(String url) {
        setImageURI(url == null ? null : Uri.parse(url));
    }
}
