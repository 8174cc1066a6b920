/*
 * Tracks a player's lifecycle stage for a VideoPlayer and answers the PlaybackState queries by
 * comparing the stored stage with PlayerState values. Within this class, setState is the only
 * writer after construction. On an actual change, setState notifies the VideoPlayer's
 * playbackListener with the callback that matches the new stage. isReady is the exception among
 * the queries: it reads the VideoPlayer's mediaPlayer and completed fields instead of the stored
 * stage.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ErrorType;
import com.yahoo.mobile.client.share.logging.AppLog;

public class BasePlayer implements PlaybackState {

    final VideoPlayer player;
    /**
     * Volatile, so a stage written by setState on one thread is seen by queries made on another.
     * Starts as Idle.
     */
    protected volatile PlayerState state;

    protected BasePlayer(VideoPlayer player) {
        this.player = player;
        this.state = PlayerState.Idle;
    }

    public boolean isReleased() {
        return state == PlayerState.Released;
    }

    @Override
    public boolean isReady() {
        // Ready means a media player exists and playback is not marked complete. The Released
        // branch of setState sets completed, so after that branch runs the player reports not
        // ready.
        return player.mediaPlayer != null && !player.completed;
    }

    @Override
    public boolean isError() {
        return state == PlayerState.Error;
    }

    @Override
    public boolean isIdle() {
        return state == PlayerState.Idle;
    }

    @Override
    public boolean isInitializing() {
        return state == PlayerState.Initializing;
    }

    public boolean isPreparing() {
        return state == PlayerState.Preparing;
    }

    public boolean isPrepared() {
        return state == PlayerState.Prepared;
    }

    @Override
    public boolean isPlaying() {
        return state == PlayerState.Playing;
    }

    @Override
    public boolean isPaused() {
        return state == PlayerState.Paused;
    }

    @Override
    public boolean isComplete() {
        return state == PlayerState.Complete;
    }

    protected void setState(PlayerState state) {
        AppLog.debug(VideoPlayer.TAG, "setState - " + state.name());
        // Setting the stage it already holds does nothing: no field write and no callback, so
        // listeners hear each transition once.
        if (this.state != state) {
            this.state = state;
            // With no playback listener the stage still changes, but no branch below runs,
            // including the Released branch that sets completed.
            if (player.playbackListener != null) {
                // Stopped has no case, so moving to it fires no callback.
                switch (state) {
                    case Idle:
                        player.playbackListener.onIdle();
                        break;
                    case Initializing:
                        player.playbackListener.onInitializing();
                        break;
                    case Initialized:
                        player.playbackListener.onInitialized();
                        break;
                    case Preparing:
                        player.playbackListener.onPreparing();
                        break;
                    case Prepared:
                        // Before Prepared is announced, the subtitle listener, if set, is told
                        // that playback is not running.
                        if (player.subtitleListener != null) {
                            player.subtitleListener.onPlayingChanged(false);
                        }
                        player.playbackListener.onPrepared();
                        break;
                    case Playing:
                        player.playbackListener.onPlaying();
                        break;
                    case Paused:
                        player.playbackListener.onPaused();
                        break;
                    case Complete:
                        player.playbackListener.onCompleted();
                        break;
                    case Error:
                        // Every Error stage is reported as NonFatalError.
                        player.playbackListener.onError(ErrorType.NonFatalError);
                        break;
                    case Released:
                        player.completed = true;
                        break;
                }
            }
        }
    }
}
