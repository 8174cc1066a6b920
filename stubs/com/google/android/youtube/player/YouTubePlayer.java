package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API: the player that a YouTubePlayerView hands out.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    /** What hands out players; the YouTubePlayerView. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
