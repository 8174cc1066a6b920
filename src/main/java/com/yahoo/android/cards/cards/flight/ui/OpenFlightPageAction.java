/*
 * Flight action that opens the card's source page through the card manager's deep-link handling.
 * It passes both the deeplink URI and the web URL from the card, then logs a read-email event with
 * the selected route's airline name.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.net.Uri;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;

class OpenFlightPageAction implements FlightAction {
        final FlightCardView card;

        OpenFlightPageAction(FlightCardView card) {
            this.card = card;
        }

        @Override
        public void perform() {
            Uri m2Uri = Uri.parse(card.card.getDeeplink());
            Uri webUri = Uri.parse(card.card.getUrl());

            CardManager.getInstance().handleDeepLink(card.getContext(), card.getCard(), m2Uri, webUri, false);

            CardAnalytics.logFlightReadEmail(card.card.getIndex(),
                    card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName());
        }
    }
