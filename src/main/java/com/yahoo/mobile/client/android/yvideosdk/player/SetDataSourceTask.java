/*
 * Runs the possibly slow setDataSource off the calling thread and reports Initialized or Error
 * back through the player's handler.
 */
package com.yahoo.mobile.client.android.yvideosdk.player;

import android.media.MediaPlayer;

import com.yahoo.mobile.client.share.logging.AppLog;

class SetDataSourceTask implements Runnable {

    final VideoPlayer owner;
    final String dataSource;
    final long requestTime;
    final MediaPlayer mediaPlayer;

    SetDataSourceTask(VideoPlayer player, String path, long time, MediaPlayer mediaPlayer) {
        owner = player;
        dataSource = path;
        requestTime = time;
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void run() {
        AppLog.debug(VideoPlayer.TAG, "setDataSource: " + dataSource);

        PlayerState newState = null;
        // Under the owner's lock, the task acts only if its token still equals owner.requestTime
        // and the player has not been swapped. For example, a call stamped 1000 followed by reset,
        // which sets requestTime to -1, does nothing and posts no state.
        synchronized (owner) {
            boolean requestOk = owner.requestTime == requestTime;
            if (mediaPlayer == owner.mediaPlayer && requestOk) {
                try {
                    owner.mediaPlayer.setDataSource(dataSource);
                    owner.dataSource = dataSource;
                    newState = PlayerState.Initialized;
                } catch (Exception ex) {
                    newState = PlayerState.Error;
                }
            }
        }
        if (newState != null) {
            owner.handler.post(new StateNotifier(this, newState));
        }
    }
}
