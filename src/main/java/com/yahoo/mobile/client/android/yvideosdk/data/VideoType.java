/*
 * Maps the two video kinds to the ints 0 and 1 used in JSON and parcels; fromValue inverts
 * getValue and throws IllegalArgumentException for any other int.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

public enum VideoType {
    VIDEO_ON_DEMAND(0),
    LIVE(1);

    private final int value;

    VideoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static VideoType fromValue(int intValue) {
        switch (intValue) {
            case 0:
                return VIDEO_ON_DEMAND;
            case 1:
                return LIVE;
            default:
                throw new IllegalArgumentException("Invalid intValue");
        }
    }
}
