/*
 * Listener told of play-when-ready and playing changes, and of playing toggles.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

public interface PlaybackStateListener {
    void onStateChanged(boolean playWhenReady, boolean isPlaying);
    void onPlayingChanged(boolean isPlaying);
}
