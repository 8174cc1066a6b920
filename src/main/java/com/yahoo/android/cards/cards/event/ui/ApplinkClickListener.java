/*
 * Handles a tap on the footer applink by opening the link of the event on the card's current page,
 * through the card view's openEventLink.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.View;

import com.yahoo.android.cards.cards.event.model.Event;

class ApplinkClickListener implements View.OnClickListener {
    final EventCardView cardView;

    ApplinkClickListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the current page index is not a valid position in the event
        // list.
        if (cardView.currentPage < cardView.getCard().getEvents().size()) {
            Event currentEvent = cardView.getCard().getEvents().get(cardView.currentPage);
            cardView.openEventLink(currentEvent);
        }
    }
}
