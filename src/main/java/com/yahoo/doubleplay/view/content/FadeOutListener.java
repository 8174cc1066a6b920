package com.yahoo.doubleplay.view.content;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the view once its fade out has run (the feedback prompt, the new-stories pill, the
 * go-to-top button).
 */
public class FadeOutListener implements Animation.AnimationListener {

    final View fadingView;

    public FadeOutListener(View view) {
        fadingView = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fadingView.clearAnimation();
        fadingView.setVisibility(View.GONE);
    }
}
