/*
 * Flips the fullscreen controller between its windowed and fullscreen states when a presenter's
 * fullscreen button fires. Any other window state is left as it is.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.FullscreenListener;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;

class FullscreenToggleListener implements FullscreenListener {

    final VideoViewManager manager;

    FullscreenToggleListener(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFullscreenToggled() {
        // The state is read again for the second branch, so a state that is neither FULLSCREEN nor
        // WINDOWED does nothing.
        if (manager.fullscreenController.getWindowState().equals(WindowState.FULLSCREEN)) {
            manager.fullscreenController.exitFullscreen();
        } else if (manager.fullscreenController.getWindowState().equals(WindowState.WINDOWED)) {
            manager.fullscreenController.enterFullscreen();
        }
    }
}
