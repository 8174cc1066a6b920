/*
 * Handles the splash animation of a ParcelCardView. When the animation starts it marks the card as
 * splashed. When it ends, it hides the splash view if it is still visible and passes null to
 * MediaUtil.setBackground for the splash image.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.view.View;
import android.view.animation.Animation;

import com.yahoo.mobile.client.share.util.MediaUtil;

class ParcelCardAnimationListener implements Animation.AnimationListener {
    final ParcelCardView cardView;

    ParcelCardAnimationListener(ParcelCardView parcelCardView) {
        cardView = parcelCardView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        cardView.card.markSplashed();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The null check covers a card view that has no splash view, and the visibility check
        // makes the hide happen only once.
        if (cardView.splashView != null && cardView.splashView.getVisibility() == View.VISIBLE) {
            cardView.splashView.setVisibility(View.GONE);
            MediaUtil.setBackground(cardView.splashViewImage, null);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
