/*
 * Feeds every touch event on a view into the given gesture detector, while leaving the event for
 * the view's own handling.
 */
package com.yahoo.mobile.client.share.search.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events on to a gesture detector without consuming them.
 */
class GestureTouchListener implements View.OnTouchListener {
    final ImageGalleryActivity activity;

    final GestureDetector detector;

    GestureTouchListener(ImageGalleryActivity activity, GestureDetector detector){
        this.activity = activity;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view still receives it for its
        // normal scrolling and clicks.
        return false;
    }
}
