package com.yahoo.mobile.client.android.yvideosdk.layout;

/**
 * The percentage of a video played, from its position and duration in seconds.
 */
public class ProgressCalculator {

    /**
     * 0 while the duration is unknown (not positive).
     */
    public static int calculate(long positionSeconds, long durationSeconds) {
        return durationSeconds <= 0 ? 0 : (int) (positionSeconds * 100 / durationSeconds);
    }
}
