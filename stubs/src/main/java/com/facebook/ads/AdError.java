// Stand-in for the Meta Audience Network SDK (not served by any registry here): an error with a code and message.
package com.facebook.ads;

/** An error with its code and message. */
public class AdError {
    static final AdError NO_FILL = new AdError(1001, "No fill");
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
