package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the new-stories pill once its fade out has run.
 */
class NotificationFadeOutListener implements Animation.AnimationListener {

    final NewStoriesNotificationView notificationView;

    NotificationFadeOutListener(NewStoriesNotificationView view) {
        notificationView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        notificationView.clearAnimation();
        notificationView.setVisibility(View.GONE);
    }
}
