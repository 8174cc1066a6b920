package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of SIZE_CHANGED. */
public class VideoSizeChangedEvent extends MediaPlayerEvent {
    private final long width;
    private final long height;

    public VideoSizeChangedEvent(long width, long height) {
        super(Type.SIZE_CHANGED);
        this.width = width;
        this.height = height;
    }

    public long getWidth() { return width; }

    public long getHeight() { return height; }
}
