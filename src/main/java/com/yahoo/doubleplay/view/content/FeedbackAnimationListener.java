/*
 * Keeps the feedback notification view in step with its animation: it becomes visible when the
 * animation starts, and the animation is cleared from it when it ends. Repeats are ignored.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.view.animation.Animation;

class FeedbackAnimationListener implements Animation.AnimationListener {

	final FeedbackNotificationView feedbackView;

	FeedbackAnimationListener(final FeedbackNotificationView view) {
		super();
		feedbackView = view;
	}

	@Override
    public void onAnimationStart(Animation animation) {
		feedbackView.setVisibility(View.VISIBLE);
	}

	@Override
    public void onAnimationRepeat(Animation animation) {
	}

	@Override
    public void onAnimationEnd(Animation animation) {
		feedbackView.clearAnimation();
	}

}
