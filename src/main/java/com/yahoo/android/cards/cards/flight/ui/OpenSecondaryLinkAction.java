/*
 * Flight action that opens the selected route's flight-status URL in the in-app mini browser and
 * logs a view-status analytics event with that route's airline name. It does nothing when the card
 * has no routes.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.content.Intent;

import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import java.util.List;

class OpenSecondaryLinkAction implements FlightAction {
        final FlightCardView card;

        OpenSecondaryLinkAction(FlightCardView card) {
            this.card = card;
        }

        @Override
        public void perform() {
            List<FlightRoute> routes = card.card.getTrips().getRoutes();
            if (!routes.isEmpty()) {
                final FlightRoute trip = card.getCard().getTrips().getRoutes().get(card.selectedIndex);
                String url = trip.getFlightStatusUrl();
                // A null or empty URL skips opening the browser, but the view-status event below
                // is still logged, so the event counts taps rather than pages actually opened.
                if (url != null && !url.isEmpty()) {
                    Context context = card.getContext();
                    Intent intent = YMobileMiniBrowserActivity.createIntent(context, url);
                    context.startActivity(intent);
                }
                CardAnalytics.logFlightViewStatus(card.card.getIndex(),
                        card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName());
            }
        }
    }
