/*
 * Listens to a page-dismiss animation. When the animation ends, it rebinds the card to its view
 * and selects a page, using the direction and target page it was built with.
 */
package com.yahoo.android.cards.cards.parcel.ui;

import android.view.Gravity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ParcelCardPageListener extends AnimatorListenerAdapter {
    final ParcelCardView cardView;
    final int direction;
    final int targetPage;


    ParcelCardPageListener(ParcelCardView parcelCardView, int dir, int tPage) {
        cardView = parcelCardView;
        direction = dir;
        targetPage = tPage;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The card is rebound first, so the getCount call below reads the page count as it is
        // after the rebind.
        cardView.setCard(cardView.card);

        // A RIGHT move lands on the last page of the rebound adapter. Any other direction selects
        // targetPage - 1, so a LEFT move with targetPage 2 selects page 1.
        if (Gravity.RIGHT == direction) {
            cardView.setCurrentPage(cardView.getAdapter().getCount() - 1);
        } else {
            cardView.setCurrentPage(targetPage - 1);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
