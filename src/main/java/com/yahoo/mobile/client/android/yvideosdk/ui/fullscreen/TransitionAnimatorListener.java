package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.animation.Animator;

/**
 * Tells the fullscreen state machine when the content's move between windowed and fullscreen is
 * over, whether it ended or was cancelled.
 */
class TransitionAnimatorListener implements Animator.AnimatorListener {

    final FullscreenController controller;

    TransitionAnimatorListener(FullscreenController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationStart(Animator animation) { }

    @Override
    public void onAnimationEnd(Animator animation) {
        controller.stateController.onAnimationEnded();
    }

    @Override
    public void onAnimationCancel(Animator animation) { }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}
