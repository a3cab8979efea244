// Stand-in for the Google Mobile Ads SDK (not served by any registry here): an ad request.
package com.google.android.gms.ads;

/** An ad request; carries nothing in the stand-in. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
