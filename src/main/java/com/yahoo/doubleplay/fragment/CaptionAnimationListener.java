package com.yahoo.doubleplay.fragment;

import android.view.animation.Animation;

/**
 * {@code Animation.AnimationListener} for caption animation
 */
class CaptionAnimationListener implements Animation.AnimationListener {

    /** Owner of this listener */
    final CaptionToggleClickListener owner;

    /**
     * Constructor.
     * @param owner Owner of this listener
     */
    CaptionAnimationListener(CaptionToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Picks max lines from the height the animation ended at, not from captionExpanded. At or
     * below collapsedHeight the limit is two lines, otherwise it is unlimited.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Set the final max lines after the animation
        if (owner.fragment.captionScroll.getLayoutParams().height <= owner.fragment.collapsedHeight) {
            owner.fragment.captionView.setMaxLines(2);
        } else {
            owner.fragment.captionView.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
