package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served by a registry): the outcome of
 * connecting to Play services.
 */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
