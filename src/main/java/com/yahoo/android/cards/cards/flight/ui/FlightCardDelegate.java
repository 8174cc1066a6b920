/*
 * A CardListener subclass that only holds a reference to its flight card view.
 */
package com.yahoo.android.cards.cards.flight.ui;

import com.yahoo.android.cards.fetch.CardListener;

class FlightCardDelegate extends CardListener {
    final FlightCardView card;

    FlightCardDelegate(FlightCardView flightCardView) {
        this.card = flightCardView;
    }
}
