package com.yahoo.doubleplay.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * {@code View.OnTouchListener} for slideshow event detection
 */
class SlideshowTouchListener implements android.view.View.OnTouchListener {

    /** Fragment that the touch events occur on */
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that the touch events occur on
     */
    SlideshowTouchListener(SlideshowPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every touch goes through the gesture detector. The view consumes the event only when the
     * detector reports it handled.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
