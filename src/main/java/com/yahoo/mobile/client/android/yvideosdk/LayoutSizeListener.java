/*
 * Refits the playback surface and overlays to the last stored aspect ratio whenever the fullscreen
 * controller reports a size change; the new width and height are ignored.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.ui.widget.animation.SizeListener;

class LayoutSizeListener implements SizeListener {

    final VideoViewManager manager;

    LayoutSizeListener(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        // Update the playback surface as needed
        manager.hitTestAspect();
    }
}
