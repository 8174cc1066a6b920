/*
 * Animator listener that OverlayPresenter attaches only to fade-outs. When the alpha animation
 * ends, it makes the view INVISIBLE, so a fully transparent overlay stops being drawn. Its other
 * callbacks do nothing.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.animation.Animator;
import android.view.View;

class OverlayHideListener implements Animator.AnimatorListener
{
    final OverlayPresenter presenter;
    final View view;

    OverlayHideListener(OverlayPresenter presenter, View view){
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // no op
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) { }
}
