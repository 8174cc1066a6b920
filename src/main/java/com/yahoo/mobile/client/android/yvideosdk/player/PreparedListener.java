/*
 * Delays releasing a MediaPlayer that was still preparing. Once preparation ends, it hands the
 * captured player and its stop flag to VideoPlayer.releaseMediaPlayer and ignores the callback's
 * own argument.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.media.MediaPlayer;

class PreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlayer owner;
    final MediaPlayer mediaPlayer;
    final boolean wasPlaying;

    PreparedListener(VideoPlayer videoPlayer, MediaPlayer player, boolean flag) {
        owner = videoPlayer;
        mediaPlayer = player;
        wasPlaying = flag;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        owner.releaseMediaPlayer(mediaPlayer, wasPlaying);
    }
}
