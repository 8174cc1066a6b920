/*
 * Each animation frame writes the animator's integer value into the owner's contentView layout
 * width and requests a new layout, which is how DragResizeListener's width animations take effect
 * on screen.
 */
package com.yahoo.mobile.common.gesture;

import android.animation.ValueAnimator;

class WidthUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DragResizeListener owner;

    WidthUpdateListener(DragResizeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();
        owner.contentView.getLayoutParams().width = animatedValue;
        owner.contentView.requestLayout();
    }
}
