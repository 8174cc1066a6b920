/*
 * Runnable that, each time it runs, builds a new 700 ms decelerating arrow slide, stores it in the
 * view's slideAnimation, attaches an ArrowSlideListener to finish it, and starts it on the view.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.animation.DecelerateInterpolator;

class FlightViewAnimator implements Runnable {
    final AnimatedFlightView view;

    FlightViewAnimator(AnimatedFlightView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.slideAnimation = new ArrowSlideAnimation(this);
        view.slideAnimation.setInterpolator(new DecelerateInterpolator());
        view.slideAnimation.setDuration(700L);
        view.slideAnimation.setAnimationListener(new ArrowSlideListener(this));
        view.startAnimation(view.slideAnimation);
    }
}
