package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of a seek's start, end or adjustment. */
public class SeekEvent extends MediaPlayerEvent {
    private final long time;

    public SeekEvent(Type type, long time) {
        super(type);
        this.time = time;
    }

    public long getTime() { return time; }
}
