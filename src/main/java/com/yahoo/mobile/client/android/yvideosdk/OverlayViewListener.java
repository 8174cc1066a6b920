package com.yahoo.mobile.client.android.yvideosdk;

import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ViewGroupListener;

/**
 * A listener that attaches the media player when its view group is attached
 */
class OverlayViewListener implements ViewGroupListener {
    final PlaybackController owner;

    OverlayViewListener(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void attach(ViewGroup view) {
        // The surface is only attached once a media player exists; otherwise attach does nothing.
        if (owner.mediaPlayer != null) {
            owner.mediaPlayer.onHostPause();
        }
    }

    @Override
    public void detach(ViewGroup view) {
        // we don't currently release anything
    }
}
