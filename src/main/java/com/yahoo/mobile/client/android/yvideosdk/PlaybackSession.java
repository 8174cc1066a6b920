/*
 * Bundles one playback session's label, player type and state listener, fixed at construction, and
 * exposes them with a key and a playback listener through plain getters. No method in the class
 * changes a field after construction.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;

/**
 * Holds the key, label, player type and listeners of one playback session.
 */
public class PlaybackSession {
    private String label;
    private PlayerType source;
    private PlaybackListener listener;

    private StateListener stateListener;
    private String key;

    /**
     * Stores the arguments as given, with no null checks.
     */
    public PlaybackSession(String label, PlayerType source, StateListener stateListener) {
        this.label = label;
        this.source = source;
        this.stateListener = stateListener;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public PlayerType getSource() {
        return source;
    }

    public PlaybackListener getListener() {
        return listener;
    }

    public StateListener getStateListener() {
        return stateListener;
    }



}
