/*
 * An animator listener that sets the given view to GONE when its animation ends, which Android
 * also reports after a cancel, so a faded-out view stops taking layout space.
 */
package com.yahoo.mobile.client.android.homerun.helpers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a view after the animation ended.
 */
final class HideOnEndListener extends AnimatorListenerAdapter {

    final View hiddenView;

    HideOnEndListener(final View hiddenView) {
        super();
        this.hiddenView = hiddenView;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        hiddenView.setVisibility(View.GONE);
    }

}
