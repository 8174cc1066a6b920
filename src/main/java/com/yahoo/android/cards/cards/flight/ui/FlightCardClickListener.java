/*
 * Click listener that expands or collapses the flight card's details by calling toggleDetails on
 * the card.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.view.View;

class FlightCardClickListener implements View.OnClickListener {
    final FlightCardView card;

    FlightCardClickListener(FlightCardView card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        card.toggleDetails();
    }
}
