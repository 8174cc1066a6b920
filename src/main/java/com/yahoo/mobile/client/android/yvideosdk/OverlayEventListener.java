/*
 * Keeps both presenters' window state in step with the fullscreen controller. setContainer
 * registers it as a transition listener, and it pushes the final state to each presenter only when
 * a transition ends. Either presenter may still be null, because each is created lazily when its
 * view is first bound.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowTransitionListener;

class OverlayEventListener implements WindowTransitionListener {

    final VideoViewManager manager;

    OverlayEventListener(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTransitionStarted(WindowState newState) {
        // Nothing to do here
    }

    @Override
    public void onTransitionEnded(WindowState newState) {
        // Refresh the videoViewPresenter's state
        if (manager.videoViewPresenter != null) {
            manager.videoViewPresenter.setWindowState(newState);
        }
        // Refresh the adPresenter's state
        if (manager.adPresenter != null) {
            manager.adPresenter.setWindowState(newState);
        }
    }
}
