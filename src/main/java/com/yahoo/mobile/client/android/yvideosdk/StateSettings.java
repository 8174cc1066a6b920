package com.yahoo.mobile.client.android.yvideosdk;

/**
 * A collection of immutable parameters used to restart a media session
 */
final class StateSettings {

    private final long position;
    private final boolean autoPlay;
    private final boolean replay;

    /**
     * Constructs a new immutable state settings object
     *
     * @param pos        the saved position
     * @param autoPlay   whether or not the video should automatically start playing
     * @param isComplete if true the position will be restored as 0s
     */
    StateSettings(long pos, boolean autoPlay, boolean isComplete) {
        // A completed session restarts from the beginning: pos 90000 with isComplete true is
        // stored as 0.
        if (isComplete) {
            pos = 0L;
        }

        this.position = pos;
        this.autoPlay = autoPlay;
        // replay mirrors isComplete, so replay always implies position 0.
        this.replay = isComplete;
    }

    /**
     * @return the saved position
     */
    long getPosition() {
        return position;
    }

    /**
     * @return whether or not to automatically play the video
     */
    boolean isAutoPlay() {
        return autoPlay;
    }

    /**
     * @return the completion status of the saved state
     */
    boolean isReplay() {
        return replay;
    }

}
