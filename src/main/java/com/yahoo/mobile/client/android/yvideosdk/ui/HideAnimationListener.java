/*
 * When the animation it listens to ends, sets the playback view's chrome group to INVISIBLE; the
 * other callbacks do nothing.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.animation.Animator;
import android.view.View;

class HideAnimationListener implements Animator.AnimatorListener {
    final YPlaybackViewImpl view;

    HideAnimationListener(YPlaybackViewImpl view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled hide still hides the
        // chrome.
        view.chromeViewGroup.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
