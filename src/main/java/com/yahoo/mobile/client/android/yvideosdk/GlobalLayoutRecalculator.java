/*
 * Acts once per registration: after the next global layout pass of the playback container, it
 * refits the surface and overlays to the stored aspect ratio, then unregisters itself so later
 * passes don't trigger it.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import android.os.Build;
import android.view.ViewTreeObserver;

class GlobalLayoutRecalculator implements ViewTreeObserver.OnGlobalLayoutListener {

    final VideoViewManager manager;

    GlobalLayoutRecalculator(VideoViewManager manager) {
        this.manager = manager;
    }

    @Override
    public void onGlobalLayout() {
        manager.hitTestAspect();
        // One-shot listener: unregister after the first layout pass
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            manager.playbackViewContainer
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        } else {
            manager.playbackViewContainer
                    .getViewTreeObserver()
                    .removeGlobalOnLayoutListener(this);
        }
    }
}
