package com.google.android.gms.common;

/** Stand-in for Google Play services' exception of the same name (not served by any registry). */
public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
