package com.yahoo.doubleplay.activity;

import android.view.animation.Animation;

/**
 * The endless spin of the refresh button: the button is disabled while it spins, and the spin
 * stops at the end of a turn once the breaking news fragment has finished loading.
 */
class BreakingNewsAnimationListener implements Animation.AnimationListener {

    final BreakingNewsActivity activity;

    BreakingNewsAnimationListener(BreakingNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.refreshButton.setEnabled(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        if (activity.fragment == null || !activity.fragment.isLoading()) {
            animation.cancel();
            activity.refreshButton.clearAnimation();
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.refreshButton.setEnabled(true);
    }
}
