/*
 * Animation callbacks for the new-stories notification, which becomes visible when the animation
 * starts and has its animation cleared when it ends.
 */
package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.view.animation.Animation;

class NotificationAnimationListener implements Animation.AnimationListener {

    final NewStoriesNotificationView view;

    NotificationAnimationListener(NewStoriesNotificationView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is left as it is, and only the finished animation is detached.
        view.clearAnimation();
    }
}
