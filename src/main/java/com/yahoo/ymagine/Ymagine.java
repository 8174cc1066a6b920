package com.yahoo.ymagine;

/**
 * The image library's entry: whether its native code is present on this device.
 */
public final class Ymagine {
    private static Boolean hasNative;

    /** Loads the native library once; false when the device does not have it. */
    public static synchronized boolean hasNative() {
        if (hasNative == null) {
            try {
                System.loadLibrary("yahoo_ymagine");
                hasNative = Boolean.TRUE;
            } catch (UnsatisfiedLinkError e) {
                hasNative = Boolean.FALSE;
            }
        }
        return hasNative;
    }
}
