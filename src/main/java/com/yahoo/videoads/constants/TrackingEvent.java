package com.yahoo.videoads.constants;

/** Events that fireBeacon handles outside the VAST tracking events. */
public enum TrackingEvent {
    Impression,
    NoAd,
    ClickTracking
}
