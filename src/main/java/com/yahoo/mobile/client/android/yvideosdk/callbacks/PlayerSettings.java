package com.yahoo.mobile.client.android.yvideosdk.callbacks;

/**
 * The public listener of a video's playback state, set on the playlist builder.
 */
public interface PlayerSettings {

    void onPreparing();

    void onPrepared();

    void onPlaying();

    void onPaused();

    void onPlayComplete();

    void onPlaybackError();

    void onPlaybackFatalErrorEncountered();
}
