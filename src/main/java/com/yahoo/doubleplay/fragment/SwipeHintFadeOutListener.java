package com.yahoo.doubleplay.fragment;

import android.view.animation.Animation;

/**
 * Closes the swipe hint popup once its fade out has run.
 */
class SwipeHintFadeOutListener implements Animation.AnimationListener {

    final ContentPagerFragment fragment;

    SwipeHintFadeOutListener(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.getSwipeHintPopup().isShowing()) {
            fragment.getSwipeHintPopup().dismiss();
        }
    }
}
