package com.yahoo.android.slideshow.pager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The slideshow's pager. Every touch also goes to its gesture detector, so taps on a page reach
 * the activity while swipes still page.
 */
public class SlideshowPager extends ViewPager {
    private GestureDetector gestureDetector;

    public SlideshowPager(Context context) {
        super(context);
    }

    public SlideshowPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }
}
