/*
 * Disposes of an old MediaPlayer on whichever thread runs it. When the player had been playing,
 * paused or complete it is reset first, and it is always released.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.media.MediaPlayer;

class ReleaseTask implements Runnable {

    final VideoPlayer owner;
    final boolean reset;
    final MediaPlayer mediaPlayer;

    ReleaseTask(VideoPlayer videoPlayer, boolean flag, MediaPlayer player) {
        owner = videoPlayer;
        reset = flag;
        mediaPlayer = player;
    }

    @Override
    public void run() {
        if (reset) {
            mediaPlayer.reset();
        }
        mediaPlayer.release();
    }
}
