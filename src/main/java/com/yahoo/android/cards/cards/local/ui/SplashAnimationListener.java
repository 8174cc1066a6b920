/*
 * Reacts to the splash fade: its start marks the splash dismissed on the card, and its end hides
 * the splash and clears the image background.
 */
package com.yahoo.android.cards.cards.local.ui;

import android.view.View;
import android.view.animation.Animation;

import com.yahoo.mobile.client.share.util.MediaUtil;

class SplashAnimationListener implements Animation.AnimationListener {
    final LocalCardView cardView;

    SplashAnimationListener(LocalCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.getCard().dismissSplash();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The visibility check makes a second end callback harmless; clearing the background drops
        // the location icon animation from the image.
        if (cardView.splashView != null && cardView.splashView.getVisibility() == View.VISIBLE) {
            cardView.splashView.setVisibility(View.GONE);

            // free the splash screen animation
            // clear existing drawable
            MediaUtil.setBackground(cardView.splashImage, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
