package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;

/**
 * A representation of a listener for changes in player playback state and pending playing changes
 */
class PlaybackStateForwarder implements PlaybackStateListener {
    /**
     * Holds no state; both callbacks pass straight to static PlaybackController handlers along
     * with the owner.
     */
    final PlaybackController owner;

    PlaybackStateForwarder(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onPlayingChanged(boolean playing) {
        owner.setCompactMode(playing);
    }

    @Override
    public void onStateChanged(boolean canPlay, boolean isPlaying) {
        owner.setCaptionsEnabled(canPlay, isPlaying);
    }
}
