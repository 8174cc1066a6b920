package com.yahoo.mobile.client.android.yvideosdk.callbacks;

/**
 * Interface for listening to video player events.
 */
public interface PlayerListener {

    void onPlay();

    void onPause();

    void onEnd();

    /**
     * time is the position sought to, passed as a long.
     */
    void onSeek(long time);
}
