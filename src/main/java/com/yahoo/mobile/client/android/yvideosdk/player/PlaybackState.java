/*
 * Read-only yes/no queries for which lifecycle stage a player is in.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

public interface PlaybackState {

    boolean isReady();

    boolean isError();

    boolean isIdle();

    boolean isInitializing();

    boolean isPlaying();

    boolean isPaused();

    boolean isComplete();

}
