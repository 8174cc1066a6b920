package com.nuance.nmdp.speechkit;

/**
 * Stand-in for Nuance SpeechKit: why a recognition failed. Code 5 is a cancelled recognition.
 */
public final class SpeechError {
    public static final int UNKNOWN = 0;
    public static final int SERVER_CONNECTION = 1;
    public static final int RECOGNIZER = 3;
    public static final int CANCELED = 5;

    private final int code;
    private final String detail;

    SpeechError(int code, String detail) {
        this.code = code;
        this.detail = detail;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorDetail() {
        return detail;
    }
}
