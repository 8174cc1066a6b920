package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of VIDEO_STATE_CHANGED, as StateChangedEvent. */
public class VideoStateChangedEvent extends StateChangedEvent {
    public VideoStateChangedEvent(MediaPlayer.PlayerState state, MediaPlayerNotification notification) {
        super(Type.VIDEO_STATE_CHANGED, state, notification);
    }
}
