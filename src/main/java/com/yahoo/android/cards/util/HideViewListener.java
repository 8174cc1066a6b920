/*
 * Sets its target view to GONE when the animation ends or is cancelled, so a faded view leaves the
 * layout either way. CardAnimations.fadeOut attaches it, and start and repeat events are ignored.
 */
package com.yahoo.android.cards.util;

import android.animation.Animator;
import android.view.View;

/**
 * Hides a view after an animation ends or is cancelled.
 */
final class HideViewListener implements Animator.AnimatorListener {

    final View targetView;

    HideViewListener(View target) {
        targetView = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        targetView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
