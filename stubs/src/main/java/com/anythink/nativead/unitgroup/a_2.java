// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): base type of native ad assets, under the name the project's renderer uses.
package com.anythink.nativead.unitgroup;

/** Base type of a native ad's assets, handed to ATNativeAdRenderer.renderAdView. */
public abstract class a_2 {
}
