package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the feedback prompt once its fade out has run.
 */
class FadeOutListener implements Animation.AnimationListener {

    final FeedbackNotificationView feedbackView;

    FadeOutListener(FeedbackNotificationView view) {
        feedbackView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        feedbackView.clearAnimation();
        feedbackView.setVisibility(View.GONE);
    }
}
