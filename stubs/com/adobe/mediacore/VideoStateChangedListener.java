package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): told by VideoEngineDispatcher of one event type. */
public interface VideoStateChangedListener extends MediaPlayer.EventListener {
    void onVideoStateChanged(MediaPlayer.PlayerState state, MediaPlayerNotification notification);
}
