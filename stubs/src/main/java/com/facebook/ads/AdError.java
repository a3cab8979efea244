// Stand-in for the Meta Audience Network SDK (not served by any registry here): an error with its message.
package com.facebook.ads;

/** An error with its message. */
public class AdError {
    static final AdError NO_FILL = new AdError("No fill");
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
