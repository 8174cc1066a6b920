/*
 * Forwards the end of an animation to a FinishCallback; createCrossfadeAnimator attaches it to the
 * first child animation of its set.
 */
package com.yahoo.mobile.client.share.android.ads.util;

final class ExpandAnimatorListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final FinishCallback callback;

    ExpandAnimatorListener(FinishCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        callback.onFinished();
    }
}
