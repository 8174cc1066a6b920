/*
 * Handles the close button on an event page. If only one event remains, the whole card is
 * dismissed. Otherwise a neighbouring page is swiped over the closed one and the current event is
 * marked dismissed.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.Gravity;
import android.view.View;


class CloseClickListener implements View.OnClickListener {
    final EventCardView cardView;
    final View page;

    CloseClickListener(EventCardView cardView, View page) {
        this.cardView = cardView;
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        //If only one event left, trigger card dismiss
        if(cardView.card.getEvents().size() == 1) {
            cardView.card.dismiss(cardView.card.getEvents().get(0), cardView.getContext());
            cardView.dismissCard();
        } else {
            // The next page is preferred, and the last page falls back to the previous one. For
            // example, with 3 events, closing page 2 swipes in page 1 with Gravity.RIGHT, while
            // closing page 0 swipes in page 1 with Gravity.LEFT.
            if (cardView.currentPage < cardView.getAdapter().getCount() - 1) {
                //Swipe in the next page
                int nextPage = cardView.currentPage + 1;
                cardView.animateSwipe(nextPage, page, Gravity.LEFT);
            } else {
                //Swipe in the previous page
                int nextPage = cardView.currentPage - 1;
                cardView.animateSwipe(nextPage, page, Gravity.RIGHT);
            }

            //Mark current event as dismissed
            if (cardView.card.getEvents().size() - 1 >= cardView.currentPage ) {
                // The dismiss runs right away and does not wait for the swipe, and only while the
                // current page is still a valid event index: with 3 events, pages 0 to 2 pass.
                cardView.card.dismiss(cardView.card.getEvents().get(cardView.currentPage), cardView.getContext());
            }
        }
    }
}
