/*
 * Fades out the activity's progress bar and then hides it, once a progress animation ends with the
 * bar full. onAnimationEnd compares the bar's progress with the activity's progressMax. When they
 * are equal it starts a 500 ms alpha fade and posts a HideViewRunnable, which reaches the bar
 * through this listener's activity field.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

import android.os.Handler;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class FadeOutListener extends AnimatorListenerAdapter {
    
    final YMobileMiniBrowserActivity activity;
    
    FadeOutListener(final YMobileMiniBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        // Do nothing
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        if (activity.progressBar.getProgress() == activity.progressMax) {
            final AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
            fadeOut.setDuration(500);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setFillAfter(true);
            // The 600 ms delay lets the 500 ms fade finish first. setFillAfter keeps the bar
            // transparent during the 100 ms gap until the runnable sets it GONE.
            new Handler().postDelayed(new HideViewRunnable(this), 600);
            activity.progressBar.startAnimation(fadeOut);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        // Do nothing
    }

}
