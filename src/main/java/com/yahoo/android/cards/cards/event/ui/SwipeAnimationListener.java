/*
 * Finishes a close swipe. When the slide ends, it rebinds the card view to its current card and
 * selects the page to show next; a start or a cancel does nothing.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.Gravity;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SwipeAnimationListener extends AnimatorListenerAdapter {
    final EventCardView cardView;
    final int direction;
    final int page;

    SwipeAnimationListener(EventCardView cardView, int direction, int page) {
        this.cardView = cardView;
        this.direction = direction;
        this.page = page;
    }

    @Override
    public void onAnimationStart(final Animator animation) {
        //Do nothing
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        //Reset the view
        cardView.setCard(cardView.getCard());

        //Switch to new current page when done
        if (Gravity.RIGHT == direction) {
            // A backward swipe selects the adapter's last page, and a forward swipe selects the
            // page before its target. For example, closing page 1 slides in page 2, then page 1 is
            // selected.
            cardView.setCurrentPage(cardView.getAdapter().getCount() - 1);
        } else {
            cardView.setCurrentPage(page - 1);
        }
    }

    @Override
    public void onAnimationCancel(final Animator animation) {
        //Do nothing
    }
}
