package com.yahoo.mobile.client.android.yvideosdk.player;

import com.adobe.mediacore.MediaPlayer;

/**
 * The playback state of a PrimetimePlayer, read from its engine's status.
 */
class PrimetimeStateTracker implements PlaybackState {

    private final PrimetimePlayer player;

    PrimetimeStateTracker(PrimetimePlayer player) {
        this.player = player;
    }

    private boolean is(MediaPlayer.PlayerState state) {
        return player.player != null && player.player.getStatus() == state;
    }

    /**
     * Ready while the engine exists and has not been released.
     */
    @Override
    public boolean isReady() {
        return player.player != null && !player.isReleased();
    }

    @Override
    public boolean isError() {
        return is(MediaPlayer.PlayerState.ERROR);
    }

    @Override
    public boolean isIdle() {
        return is(MediaPlayer.PlayerState.IDLE);
    }

    @Override
    public boolean isInitializing() {
        return is(MediaPlayer.PlayerState.INITIALIZING);
    }

    public boolean isPreparing() {
        return is(MediaPlayer.PlayerState.PREPARING);
    }

    public boolean isPrepared() {
        return is(MediaPlayer.PlayerState.PREPARED);
    }

    @Override
    public boolean isPlaying() {
        return is(MediaPlayer.PlayerState.PLAYING);
    }

    @Override
    public boolean isPaused() {
        return is(MediaPlayer.PlayerState.PAUSED);
    }

    public boolean isSuspended() {
        return is(MediaPlayer.PlayerState.SUSPENDED);
    }

    @Override
    public boolean isComplete() {
        return is(MediaPlayer.PlayerState.COMPLETE);
    }
}
