package com.yahoo.doubleplay.view.stream;

import android.view.View;
import android.view.animation.Animation;

/**
 * Shows the view when a scale-fade in starts and hides it when a scale-fade out ends.
 */
class VisibilityAnimationListener implements Animation.AnimationListener {

    final ContentCard card;
    final boolean visible;
    final View view;

    VisibilityAnimationListener(ContentCard card, boolean visible, View view) {
        this.card = card;
        this.visible = visible;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!visible) {
            view.setVisibility(View.GONE);
        }
    }
}
