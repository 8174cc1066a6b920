package com.google.android.gms.common;

/** Stand-in for Google Play services' exception of the same name (not served by any registry). */
public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(int errorCode) {
        super("Google Play services need repair: " + errorCode);
    }
}
