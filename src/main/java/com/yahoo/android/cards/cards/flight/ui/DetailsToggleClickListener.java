/*
 * Toggles the card's details on click.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;

class DetailsToggleClickListener implements View.OnClickListener {
    final FlightCardView card;
    final View view;

    DetailsToggleClickListener(FlightCardView card, View detailsView) {
        this.card = card;
        this.view = detailsView;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored unless the details are visible and no toggle is running; the flag is
        // set first so that repeat clicks are blocked.
        if (view.getVisibility() == View.VISIBLE && !card.toggleInProgress) {
            card.toggleInProgress = true;
            card.toggleDetails();
        }
    }
}
