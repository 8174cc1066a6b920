/*
 * Ends the arrow slide by fixing the icon bounds at the centre (width 300 and height 100 give left
 * 100 and right 200), whatever the last applied frame was, and then runs the view's optional end
 * action.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.animation.Animation;

class ArrowSlideListener implements Animation.AnimationListener {
    final FlightViewAnimator owner;

    ArrowSlideListener(FlightViewAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation anim) {
        // nothing
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // snap to the final, centred position
        owner.view.iconBounds.left = (owner.view.getWidth() - owner.view.getHeight()) / 2;
        owner.view.iconBounds.right = owner.view.iconBounds.left + owner.view.getHeight();
        owner.view.invalidate();
        // The end action runs only after the bounds are final, so it sees the centred icon; when
        // it is null, nothing more happens.
        if (owner.view.animationEndAction != null) {
            owner.view.animationEndAction.run();
        }
    }

    @Override
    public void onAnimationRepeat(Animation anim) {
        // nothing
    }
}
