/*
 * Handles a choice from the cancelled-flight options list that ShowCancelledOptionsAction shows.
 * Item 0 opens the dialer with the airline phone number of the selected route, and item 1 opens
 * the airline website in the in-app mini browser. Both branches take the route at the card's
 * selectedIndex through the parent action's card. Each logs an analytics event with that route's
 * airline name once the activity has started. Any other item index does nothing.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import java.util.List;

class CancelledOptionsClickListener implements DialogInterface.OnClickListener {
        final ShowCancelledOptionsAction parent;

        CancelledOptionsClickListener(ShowCancelledOptionsAction parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The positions follow the order of the two strings passed to setItems in
            // ShowCancelledOptionsAction.perform, so reordering that array changes which branch
            // runs.
            switch (which) {
            case 0:
                List<FlightRoute> routes2 = parent.card.card.getTrips().getRoutes();
                if (!routes2.isEmpty()) {
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    final FlightRoute trip = parent.card.getCard().getTrips().getRoutes().get(parent.card.selectedIndex);
                    String number = trip.getAirlinePhoneNumber();
                    // With no number the dial intent carries no data, so the dialer still opens
                    // with an empty number, and the call event is still logged.
                    if (number != null) {
                        Uri number2Call = Uri.parse("tel:" + number.trim());
                        callIntent.setData(number2Call);
                    }
                    parent.card.getContext().startActivity(callIntent);

                    CardAnalytics.logFlightCallAirline(parent.card.card.getIndex(),
                            parent.card.card.getTrips().getRoutes().get(parent.card.selectedIndex).getAirlineName());
                }
                break;
            case 1:
                List<FlightRoute> routes1 = parent.card.card.getTrips().getRoutes();
                if (!routes1.isEmpty()) {
                    final FlightRoute trip1 = parent.card.getCard().getTrips().getRoutes().get(parent.card.selectedIndex);
                    String url = trip1.getAirlineUrl();
                    // A null or empty URL opens nothing, but the website event below is still
                    // logged.
                    if (url != null && !url.isEmpty()) {
                        Context context = parent.card.getContext();
                        Intent intent = YMobileMiniBrowserActivity.createIntent(context, url);
                        context.startActivity(intent);
                    }

                    CardAnalytics.logFlightWebsite(parent.card.card.getIndex(),
                            parent.card.card.getTrips().getRoutes().get(parent.card.selectedIndex).getAirlineName());
                }
                break;
            default:
            }
        }
    }
