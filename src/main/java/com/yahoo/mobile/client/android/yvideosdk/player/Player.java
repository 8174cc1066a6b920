package com.yahoo.mobile.client.android.yvideosdk.player;

import android.view.View;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.MetadataCallback;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlaybackStateListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.PlayerListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.VideoSizeListener;

/**
 *  Player interface that defines any player implementation.
 *
 */

public interface Player<DRM_METADATA_INFO> {

    /**
     * Prepare the player for playing
     *
     * @param seekTo Position to start playback at
     */
    void prepareToPlay(long seekTo);

    /**
     * Play the Player
     */
    void play();

    /**
     * Pause the Player
     */
    void pause();

    /**
     * Reset the Player
     */
    void reset();

    /**
     * Releases the player
     */
    void release();

    /**
     * Get the player type
     *
     * @return the player type
     */

    PlayerType getPlayerType();

    /**
     * Get the Player's view
     *
     * @return the player's view
     */
    View getView();

    /**
     * Seek to where you want playback to start/resume to
     *
     * @param position Position to seek to
     */
    void seekTo(long position);

    /**
     * Mute player
     */
    void mute();

    /**
     * Unmute player
     */
    void unmute();

    /**
     * Gets the video position at any given time while the player is playing
     *
     * @return the playback position
     */
    long getPosition();

    /**
     * Get the total runtime duration of the video
     *
     * @return the total duration
     */
    long getDuration();

    /**
     * Sets listener for player events
     */
    void setPlaybackListener(VideoSizeListener listener);

    /**
     * Sets Caption listeners for caption events
     */
    void setCaptionListener(PlaybackStateListener subtitleListener);

    /**
     * Sets the listener for QoS events
     */
    void setQosListener(PlayerListener qosListener);

    /**
     * Sets the listener for drm related events
     */
    void setDrmListener(MetadataCallback<DRM_METADATA_INFO> listener);

    /**
     * Removes listener for player events
     *
     */
    void removePlaybackListener(VideoSizeListener listener);

    /**
     * Removes listener for caption events
     *
     */
    void removeCaptionListener(PlaybackStateListener captionListener);

    /**
     * Removes listener for QoS events
     *
     */
    void removeQosListener(PlayerListener qosListener);

    /**
     * Removes DRM listener
     */
    void removeDrmListener(MetadataCallback<DRM_METADATA_INFO> drmMetadataCallback);

    /**
     * Use to check if the player is in a state that can prepared to be played
     */
    boolean canPrepare();

    /**
     * Use to check if the player is in a state that can be started
     */
    boolean canPlay();

    /**
     * Use to check if the player is in a state that can be paused
     */
    boolean canPause();

    /**
     * Use to check if the player is in a state that can be seeked
     */
    boolean canSeek();

    /**
     * Use to check if the player is in a state that can be stopped
     */
    boolean canStop();


    /**
     * Use to check if the player is in a state that can be reset
     */
    boolean canReset();

    /**
     * Used to check if the player has been released
     */
    boolean isReleased();

    /**
     * Used to check if this player is playing a LIVE resource
     */
    boolean isLive();

    /**
     * Should be called on activity pause
     */
    void onHostPause();

    /**
     * set datasource using source path
     *
     * @param path - the path of the source
     */
    void setDataSource(String path);

    /**
     * Shows or hides closed captions. The Primetime player logs an IllegalStateException from its
     * engine and goes on. BasePlayer calls this with false on each move into Prepared.
     */
    void setClosedCaptionsEnabled(boolean enabled);
    
    /**
     * Used for getting the state of player
     *
     * @return the playback state
     */
    PlaybackState getState();
}
