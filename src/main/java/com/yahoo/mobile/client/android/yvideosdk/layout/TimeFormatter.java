package com.yahoo.mobile.client.android.yvideosdk.layout;

import java.util.Locale;

/**
 * Formats playback times for the controls: "m:ss", or "h:mm:ss" from an hour on.
 */
public class TimeFormatter {

    public static String formatSeconds(int seconds) {
        int hours = seconds / 3600;
        int minutes = (seconds % 3600) / 60;
        int secs = seconds % 60;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.US, "%d:%02d", minutes, secs);
    }

    /**
     * The time left from current to total (both in ms), e.g. "-1:05"; never below zero.
     */
    public static String formatTimeRemaining(long currentMillis, long totalMillis) {
        return "-" + formatSeconds(remainingSeconds(currentMillis, totalMillis));
    }

    /**
     * The time left spoken in words, e.g. "1 minutes 5 seconds remaining".
     */
    public static String formatAccessibleTimeRemaining(long currentMillis, long totalMillis) {
        int seconds = remainingSeconds(currentMillis, totalMillis);
        int minutes = seconds / 60;
        return minutes > 0
                ? String.format(Locale.US, "%d minutes %d seconds remaining", minutes, seconds % 60)
                : String.format(Locale.US, "%d seconds remaining", seconds);
    }

    private static int remainingSeconds(long currentMillis, long totalMillis) {
        return (int) (Math.max(0L, totalMillis - currentMillis) / 1000L);
    }
}
