// Stand-in for the Google Mobile Ads SDK (not served by any registry here): a native ad's media.
package com.google.android.gms.ads;

/** A native ad's media (image or video); the stand-in's ads have none. */
public interface MediaContent {
}
