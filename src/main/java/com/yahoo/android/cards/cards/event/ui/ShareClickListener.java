/*
 * Handles the footer share tap by sharing the event on the card's current page through the share
 * helper, together with the card's index.
 */
package com.yahoo.android.cards.cards.event.ui;

import android.view.View;

import com.yahoo.android.cards.cards.event.EventShareHelper;
import com.yahoo.android.cards.cards.event.model.Event;

class ShareClickListener implements View.OnClickListener {
    final EventCardView cardView;

    ShareClickListener(EventCardView cardView) {
        this.cardView = cardView;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when the current page is not a valid event index.
        if (cardView.currentPage < cardView.getCard().getEvents().size()) {
            Event currentEvent = cardView.getCard().getEvents().get(cardView.currentPage);
            EventShareHelper.share(currentEvent, cardView.getContext(), cardView.getCard().getIndex());
        }
    }
}
