/*
 * Relays a confirmed single tap, meaning one not followed by a second tap, to the gallery
 * activity's onSingleTap handler.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Forwards confirmed single taps to the gallery activity.
 */
class GestureTapListener extends GestureDetector.SimpleOnGestureListener {

    final ImageGalleryActivity activity;

    GestureTapListener(ImageGalleryActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        activity.onSingleTap();
        // Returning false reports the tap as unhandled to the gesture detector.
        return false;
    }
}
