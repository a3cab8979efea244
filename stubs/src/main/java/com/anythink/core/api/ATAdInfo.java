// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): what an ad event is about.
package com.anythink.core.api;

/** Which placement an ad event is about. */
public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + "}";
    }
}
