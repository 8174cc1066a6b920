/*
 * Relays closed-caption toggles from the presenters to the manager's callback. It reads the
 * callback field on each event, so a later setCallback takes effect at once.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ClosedCaptionsListener;

class ControllerEventForwarder implements ClosedCaptionsListener {

    final VideoViewManager manager;

    ControllerEventForwarder(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClosedCaptionsToggled() {
        if (manager.callback != null) {
            manager.callback.onClosedCaptionsToggled();
        }
    }
}
