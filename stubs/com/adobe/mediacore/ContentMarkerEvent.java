package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of CONTENT_MARKER. */
public class ContentMarkerEvent extends MediaPlayerEvent {
    private final Object marker;
    private final long time;

    public ContentMarkerEvent(Object marker, long time) {
        super(Type.CONTENT_MARKER);
        this.marker = marker;
        this.time = time;
    }

    public Object getMarker() { return marker; }

    public long getTime() { return time; }
}
