/*
 * Ties the splash animation's lifecycle to the card. When the animation starts, the card's splash
 * is dismissed; when it ends, a still-visible splash view is set to GONE and its image background
 * is cleared.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.View;
import android.view.animation.Animation;

import com.yahoo.mobile.client.share.util.MediaUtil;

class EventCardAnimationListener implements Animation.AnimationListener {

    final EventCardView cardView;

    EventCardAnimationListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Skips this when there is no splash view or when it is already hidden.
        if (cardView.splashScreen != null && cardView.splashScreen.getVisibility() == View.VISIBLE) {
            cardView.splashScreen.setVisibility(View.GONE);
            MediaUtil.setBackground(cardView.splashImage, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.getCard().dismissSplash();
    }
}
