package com.yahoo.doubleplay.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Listener to hide/show the slideshow controls.
 */
class SlideshowTapListener extends GestureDetector.SimpleOnGestureListener {
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment for which the slideshow would toggle
     */
    SlideshowTapListener(SlideshowPagerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * A single tap is confirmed only once a double tap is ruled out, so toggling lags slightly.
     * Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        fragment.toggleControls();
        return false;
    }
}
