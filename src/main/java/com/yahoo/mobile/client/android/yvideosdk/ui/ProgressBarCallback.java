/*
 * Load callback that stores the loaded view as the video view's buffer ProgressBar, then applies
 * the current window state's options to it.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;
import android.widget.ProgressBar;

class ProgressBarCallback implements ViewLoadCallback {

    final YLazyVideoViewImpl videoView;

    ProgressBarCallback(YLazyVideoViewImpl videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onViewLoaded(View v) {
        videoView.bufferProgress = (ProgressBar) v;

        videoView.updateBufferProgress(videoView.getViewOptionsForWindowState());
    }
}
