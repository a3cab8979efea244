// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a load failure.
package com.google.android.gms.ads;

/** Why a load failed; the stand-in reports no fill. */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
