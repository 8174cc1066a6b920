package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's time range (not served): a begin and a duration in ms. */
public final class TimeRange {
    private final long begin;
    private final long duration;

    public TimeRange(long begin, long duration) {
        this.begin = begin;
        this.duration = duration;
    }

    public long getBegin() {
        return begin;
    }

    public long getDuration() {
        return duration;
    }
}
