package com.yahoo.videoads.constants;

/** VAST 2.0 progress tracking events, kept in AdInstance.getTrackingEvents(). */
public enum VastTrackingEvent {
    creativeView,
    start,
    firstQuartile,
    midpoint,
    thirdQuartile,
    complete,
    fullscreen;

    public static boolean contains(String name) {
        for (VastTrackingEvent event : values()) {
            if (event.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
