/*
 * Immutable holder of one code string, kept exactly as received.
 */
package ixrivan.randomvideocall.com.VideoCall;

/**
 * One entry of the today's-code list the server sends ("TodayCode").
 */
public class CodeModel {
    private final String code;

    public CodeModel(String code) {
        this.code = code;
    }

    public String getCode() {
        return this.code;
    }
}
