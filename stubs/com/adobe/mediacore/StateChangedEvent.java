package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of STATE_CHANGED, the player's new state and the notification that came with it. */
public class StateChangedEvent extends MediaPlayerEvent {
    private final MediaPlayer.PlayerState state;

    public StateChangedEvent(MediaPlayer.PlayerState state, MediaPlayerNotification notification) {
        this(Type.STATE_CHANGED, state, notification);
    }

    StateChangedEvent(Type type, MediaPlayer.PlayerState state, MediaPlayerNotification notification) {
        super(type, notification);
        this.state = state;
    }

    public MediaPlayer.PlayerState getState() { return state; }
}
