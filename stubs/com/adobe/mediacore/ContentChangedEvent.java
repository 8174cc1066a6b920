package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of CONTENT_CHANGED. */
public class ContentChangedEvent extends MediaPlayerEvent {
    private final Object content;
    private final long time;

    public ContentChangedEvent(Object content, long time) {
        super(Type.CONTENT_CHANGED);
        this.content = content;
        this.time = time;
    }

    public Object getContent() { return content; }

    public long getTime() { return time; }
}
