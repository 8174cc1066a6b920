package com.yahoo.doubleplay.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

/**
 * {@code ViewTreeObserver.OnGlobalLayoutListener} for slideshow views
 */
class SlideshowLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** Fragment that the layout change occurs in */
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that the layout change occurs in
     */
    SlideshowLayoutListener(SlideshowPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs once. After the first layout it sets the caption state, sets layoutDone so visibility
     * toggles take effect, and removes itself.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        if (!fragment.layoutDone) {
            fragment.updateCaptionState(false, false);
            fragment.layoutDone = true;
            // removeOnGlobalLayoutListener exists only from API 16, so older versions use the
            // deprecated name. Removal targets captionView's observer.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                fragment.captionView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                fragment.captionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    }
}
