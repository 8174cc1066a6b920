package com.yahoo.mobile.client.share.customviews;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView which intercepts events that are intended to be vertical scrolls.
 */
public class VerticalInterceptScrollView extends ScrollView {
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetectorDelegate;
    private boolean intercepting;
    private int lastAction;
    
    private int touchSlop;
    private float downX, downY, totalDx, totalDy;
    
    public void setGestureDetectorDelegate(GestureDetector gestureDetector) {
        this.gestureDetectorDelegate = gestureDetector;
    }
    
    protected VerticalInterceptScrollView() {
        super(null);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Returns true only on UP or CANCEL after a mostly vertical gesture: vertical travel at least
     * touchSlop and horizontal travel below it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        
        // equivalent of dispatching touch events back to my onTouchEvent method
        onTouchEvent(ev);
        
        boolean isScrolling = false;
        
        switch (ev.getAction()) {
          case MotionEvent.ACTION_DOWN:
            totalDx = 0;
            totalDy = 0;
            downX = ev.getX();
            downY = ev.getY();
            break;
            
          case MotionEvent.ACTION_MOVE:
            // Travel is summed between successive events, so back-and-forth motion counts. For
            // example, moving 5 px down and then 5 px up adds 10.
            totalDx += Math.abs(downX - ev.getX());
            totalDy += Math.abs(downY - ev.getY());
            downX = ev.getX();
            downY = ev.getY();
            break;
            
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            boolean isVScroll = totalDy >= touchSlop && totalDx < touchSlop;
            if (isVScroll) {
                //DO NOT reset touchslop data
                isScrolling = true;
            } else {
                // Totals are kept after a vertical gesture and cleared otherwise. The next DOWN
                // clears them in either case.
                totalDx = 0;
                totalDy = 0;
            }
            break;
        }
        
        return isScrolling;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dispatch touch events to the pinch-to-zoom detector
        if (scaleDetector != null) {
            scaleDetector.onTouchEvent(event);
        }
        
        // dispatch touch events to the delegate gesture detector, if any
        if (gestureDetectorDelegate != null) {
            gestureDetectorDelegate.onTouchEvent(event);
        }

        // only intercept the event after the initial touch passes through (handled by existing scrollview)
        // then, only intercept vertical scroll events
        intercepting = false;
        // Uses the totals from onInterceptTouchEvent. This is true on, or just after, a MOVE once
        // either total reaches touchSlop.
        if (lastAction == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_MOVE) {
            intercepting = totalDy >= touchSlop || totalDx >= touchSlop;
        }

        lastAction = event.getAction();

        return super.onTouchEvent(event); 
    }

}
