/*
 * Gesture listener that sets the owning view's scrolled flag and passes each horizontal drag
 * distance to the view's callback.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    
    final ScrollGestureView host;
    
    ScrollGestureListener(ScrollGestureView owner) {
        host = owner;
    }
    
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Distance runs from the gesture's first down, not from the last move: a down at x=100
        // with the finger now at x=160.4 gives 60.
        int scrollX = Math.round(e2.getX() - e1.getX());
        host.scrolled = true;
        host.callback.onScrolled(scrollX);
        return true;
    }
}
