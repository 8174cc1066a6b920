/*
 * Forwards attach and detach of the playback view group, as reported by the fullscreen controller,
 * to an optional outside listener. Detach also records that group as the manager's playback
 * container.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.callbacks.ViewGroupListener;

class PlaybackSurfaceListener implements ViewGroupListener {

    final VideoViewManager manager;

    PlaybackSurfaceListener(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void attach(ViewGroup group) {
        if (manager.playbackListener != null) {
            manager.playbackListener.attach(group);
        }
    }

    @Override
    public void detach(ViewGroup group) {
        manager.playbackViewContainer = group;
        if (manager.playbackListener != null) {
            manager.playbackListener.detach(group);
        }
    }
}
