package com.yahoo.doubleplay.fragment;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the go-to-top button once its fade out has run.
 */
class FadeOutAnimationListener implements Animation.AnimationListener {

    final DoublePlayFragment fragment;

    FadeOutAnimationListener(DoublePlayFragment fragment) {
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
        if (fragment.goTopButton != null) {
            fragment.goTopButton.clearAnimation();
            fragment.goTopButton.setVisibility(View.GONE);
        }
    }
}
