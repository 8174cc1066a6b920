/*
 * Clears a view's horizontal translation when an animation ends; CardAnimations.shake uses it to
 * put the view back at rest.
 */
package com.yahoo.android.cards.util;

import android.animation.Animator;
import android.view.View;

/**
 * Resets the translation of a view after an animation ends.
 */
final class ResetTranslationListener implements Animator.AnimatorListener {

    final View targetView;

    ResetTranslationListener(View target) {
        targetView = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        // Without this step, the shake would leave the view offset.
        targetView.setTranslationX(0.0f);
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
