package com.yahoo.doubleplay.fragment;

import com.yahoo.mobile.common.views.ToggleListener;

/**
 * {@code ToggleListener} for slideshow visibility
 */
class SlideshowVisibilityListener implements ToggleListener {

    /** The fragment we listen for toggles. */
    final SlideshowPagerFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment that will be shown or hidden
     */
    SlideshowVisibilityListener(SlideshowPagerFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Toggles arriving before layoutDone is set are dropped. After that the caption state is
     * refreshed with both flags false, whatever isVisible says.
     */
    @Override
    public void onToggled(boolean isVisible) {
        if (fragment.layoutDone) {
            fragment.updateCaptionState(false, false);
        }
    }
}
