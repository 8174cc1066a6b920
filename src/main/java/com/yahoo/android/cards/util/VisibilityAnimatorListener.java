/*
 * Wraps a caller's listener for fade-outs: end and cancel first set the target GONE and then
 * forward the event, so the delegate sees the view already hidden. Start and repeat events pass
 * straight through. CardAnimations.fadeOutWithListener creates it. The delegate must not be null,
 * since each callback calls it.
 */
package com.yahoo.android.cards.util;

import android.animation.Animator;
import android.view.View;

/**
 * Hides a view after an animation ends or is cancelled, and forwards all events to a delegate.
 */
final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    final Animator.AnimatorListener delegateListener;
    final View targetView;

    VisibilityAnimatorListener(Animator.AnimatorListener listener, View target) {
        delegateListener = listener;
        targetView = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        delegateListener.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        targetView.setVisibility(View.GONE);
        delegateListener.onAnimationEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        targetView.setVisibility(View.GONE);
        delegateListener.onAnimationCancel(animation);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        delegateListener.onAnimationRepeat(animation);
    }
}
