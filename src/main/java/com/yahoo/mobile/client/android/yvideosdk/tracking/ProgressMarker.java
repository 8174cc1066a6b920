package com.yahoo.mobile.client.android.yvideosdk.tracking;

import com.yahoo.videoads.constants.VastTrackingEvent;

/**
 * Type ProgressMarker indicates values that the player reports when a video reaches certain percentages during playback.
 */
public enum ProgressMarker {
    /**
     * Percentages rise with declaration order, so ordinal order matches playback order.
     */
    START(0),
    FIRST(25),
    SECOND(50),
    THIRD(75),
    COMPLETE(100);

    private int percent;

    /**
     * @param percent represented as int value in [0, 100]
     */
    ProgressMarker(int percent) {
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * The marker of an ad's quartile event; null for events that are not one of the five points.
     */
    public static ProgressMarker fromEvent(VastTrackingEvent event) {
        switch (event) {
            case start:
                return START;
            case firstQuartile:
                return FIRST;
            case midpoint:
                return SECOND;
            case thirdQuartile:
                return THIRD;
            case complete:
                return COMPLETE;
            default:
                return null;
        }
    }
}
