/*
 * Runnable whose run hides the given playback view's controls, so the hide can be scheduled as a
 * task.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

class PlaybackRunnable implements Runnable {

    final YPlaybackViewImpl view;

    PlaybackRunnable(YPlaybackViewImpl view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.hideControls();
    }
}
