// Stand-in for the Meta Audience Network SDK (not served by any registry here): banner sizes.
package com.facebook.ads;

/** Banner sizes (height in dp). */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
