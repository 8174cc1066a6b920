/*
 * Runnable that starts a given animation on a given view when it runs, so the start can be posted
 * or scheduled to happen later.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;
import android.view.animation.Animation;

class DelayedAnimationStart implements Runnable {
    final FlightCardView card;
    final View view;
    final Animation animation;

    DelayedAnimationStart(FlightCardView card, View view, Animation slideDetailsAnim) {
        this.card = card;
        this.view = view;
        this.animation = slideDetailsAnim;
    }

    @Override
    public void run() {
        view.startAnimation(animation);
    }
}
