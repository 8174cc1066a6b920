/*
 * View that turns horizontal drags into scroll callbacks through a gesture detector. It reports a
 * drag's end when the finger lifts or the gesture is cancelled. With gestures off it swallows
 * touches and reports nothing.
 */
package com.yahoo.mobile.client.share.customviews;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ScrollGestureView extends View {
    
    private GestureDetector gestureDetector;
    ScrollCallback callback;
    boolean scrolled;
    boolean gesturesEnabled;

    ScrollGestureView(Context context, ScrollCallback cb, boolean gesturesOn) {
        super(context);
        callback = cb;
        gesturesEnabled = gesturesOn;
        
        // The detector is created only here, so it stays null when gestures are off; onTouchEvent
        // returns before touching it in that case.
        if (gesturesEnabled) {
            initGestureDetector();
        }
        
    }
    
    private void initGestureDetector() {
        GestureDetector.OnGestureListener listener = new ScrollGestureListener(this);
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), listener);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) {
            return true;
        }
        // A scroll is finished only by an up or cancel the detector leaves unconsumed, and only
        // once per scroll.
        if (!gestureDetector.onTouchEvent(event)) {
            if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (scrolled) {
                    scrolled = false;
                    callback.onScrollFinished();
                }
            }
        }
        // Each event is consumed so the view keeps receiving the rest of the gesture.
        return true;
    }
    
}
