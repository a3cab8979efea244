// Stand-in for the Meta Audience Network SDK (not served by any registry here): any ad object.
package com.facebook.ads;

/** Any ad object; listeners get the ad an event is about. */
public interface Ad {
}
