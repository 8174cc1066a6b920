package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): VIDEO_ERROR with its error notification. */
public class ErrorEvent extends MediaPlayerEvent {
    public ErrorEvent(MediaPlayerNotification.Error error) {
        super(Type.VIDEO_ERROR, error);
    }
}
