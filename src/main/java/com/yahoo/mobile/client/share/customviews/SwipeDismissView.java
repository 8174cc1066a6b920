/*
 * View that feeds each touch to a gesture detector that reports taps and horizontal drags. After a
 * drag, the next up or cancel left unconsumed by the detector sends onScrollFinished once.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class SwipeDismissView extends View {
    
    private GestureDetector gestureDetector;
    ScrollCallback callback;
    boolean scrolled;

    SwipeDismissView(Context context, ScrollCallback cb) {
        super(context);
        callback = cb;
        
        initGestureDetector();
    }
    
    private void initGestureDetector() {
        GestureDetector.OnGestureListener listener = new SwipeDismissListener(this);
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), listener);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector consumes, such as the down and tap-up its listener accepts, skip the
        // checks below and are reported as handled.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (scrolled) {
                    // Cleared before the callback, so a repeated up or cancel does not report the
                    // same drag twice.
                    scrolled = false;
                    callback.onScrollFinished();
                }
            } else {
                // Other events the detector leaves are reported as unhandled; an up or cancel is
                // always consumed.
                return false;
            }
        }
        return true;
    }
    
}
