/*
 * Flight action that opens the phone dialer for the airline of the route selected on the card and
 * logs a call-airline analytics event. It reads the route list from the card's model, does nothing
 * when that list is empty, and uses selectedIndex to pick the route.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Intent;
import android.net.Uri;

import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardAnalytics;

import java.util.List;

class DialPhoneAction implements FlightAction {
        final FlightCardView card;

        DialPhoneAction(FlightCardView card) {
            this.card = card;
        }

        @Override
        public void perform() {
            List<FlightRoute> routes = card.card.getTrips().getRoutes();
            if (!routes.isEmpty()) {
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                final FlightRoute trip = card.getCard().getTrips().getRoutes().get(card.selectedIndex);
                String number = trip.getAirlinePhoneNumber();
                // A null number leaves the intent without data, so the dialer still opens with no
                // number filled in.
                if (number != null) {
                    Uri number2Call = Uri.parse("tel:" + number.trim());
                    callIntent.setData(number2Call);
                }
                card.getContext().startActivity(callIntent);
                CardAnalytics.logFlightCallAirline(card.card.getIndex(),
                        card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName());
            }
        }
    }
