// Stand-in for the AnyThink (TopOn) SDK (not served by any registry here): an error with a code and message.
package com.anythink.core.api;

/** An error with its code and description. */
public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /** The error as text (code and description). */
    public String printStackTrace() {
        // The AnyThink SDK's text also adds the platform code and message.
        return "code:[ " + code + " ]desc:[ " + desc + " ]";
    }
}
