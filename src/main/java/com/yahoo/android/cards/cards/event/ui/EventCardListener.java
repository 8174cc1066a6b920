/*
 * A card manager listener bound to one event card view; it adds no overrides, and the view
 * registers it once inflation finishes.
 */
package com.yahoo.android.cards.cards.event.ui;

import com.yahoo.android.cards.fetch.CardListener;

class EventCardListener extends CardListener {
    final EventCardView cardView;

    EventCardListener(EventCardView cardView) {
        this.cardView = cardView;
    }
}
