/*
 * Gesture listener for the swipe-dismiss view. A single tap clears the scrolled flag and fires
 * onTap. A drag sets the flag and reports the horizontal distance from the first down, so the view
 * can later report the drag's end.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeDismissListener extends GestureDetector.SimpleOnGestureListener {
    
    final SwipeDismissView host;
    
    SwipeDismissListener(SwipeDismissView owner) {
        host = owner;
    }
    
    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
    
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        host.scrolled = false;
        host.callback.onTap();
        return true;
    }
    
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int scrollX = Math.round(e2.getX() - e1.getX());
        host.scrolled = true;
        host.callback.onScrolled(scrollX);
        return true;
    }
}
