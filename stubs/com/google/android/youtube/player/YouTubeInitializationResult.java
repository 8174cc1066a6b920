package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API: why a player could not be created.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    INVALID_APPLICATION_SIGNATURE
}
