/*
 * Slides the owner view's square icon bounds from the left edge toward the horizontal centre,
 * redrawing the view on every frame.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class ArrowSlideAnimation extends Animation {
    final FlightViewAnimator owner;

    ArrowSlideAnimation(FlightViewAnimator owner) {
        this.owner = owner;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        int width = owner.view.getWidth();
        int height = owner.view.getHeight();
        // The half-gap is integer-divided, then scaled by progress: width 300 and height 100 give
        // 100 * t, so left is 50 at t = 0.5.
        owner.view.iconBounds.left = (int) ((width - height) / 2 * interpolatedTime);
        owner.view.iconBounds.right = owner.view.iconBounds.left + owner.view.getHeight();
        owner.view.invalidate();
    }
}
