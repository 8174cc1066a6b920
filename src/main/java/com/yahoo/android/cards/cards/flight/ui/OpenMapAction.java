/*
 * Flight action that opens directions to the selected route's departure airport through an
 * ACTION_VIEW intent, then logs a directions event. The origin is the device's current location
 * when the backend reports location enabled, and null otherwise. The destination is the airport's
 * coordinates when known; otherwise the route's departure airport is passed as an address. Nothing
 * happens when the card has no routes.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.LocationProvider;

import java.util.List;

class OpenMapAction implements FlightAction {
        final FlightCardView card;

        OpenMapAction(FlightCardView card) {
            this.card = card;
        }

        @Override
        public void perform() {
            List<FlightRoute> routes = card.card.getTrips().getRoutes();
            if (!routes.isEmpty()) {
                // The backend from CardManager serves as the location source, both for the enabled
                // check and for the current coordinates.
                LocationProvider location = CardManager.getInstance().getBackend();
                Intent intent = null;
                final FlightRoute trip = card.getCard().getTrips().getRoutes().get(card.selectedIndex);
                LatLng destination = trip.getDepartureLatLng();
                if (location.isLocationEnabled()) {
                    LatLng origin = new LatLng(location.getLocation().getLatitude(),
                            location.getLocation().getLongitude());
                    // Without departure coordinates, the departure airport goes to
                    // buildDirectionsUriToAddress, so directions can still resolve by name.
                    if (destination == null) {
                        intent = new Intent(Intent.ACTION_VIEW, GeoPoint
                                .buildDirectionsUriToAddress(origin,
                                        card.getCard().getTrips().getRoutes().get(card.selectedIndex).getDepartureAirport()));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, GeoPoint.buildDirectionsUri(origin, destination));
                    }
                } else {
                    // Without location the origin is null; how a missing start point is treated is
                    // left to GeoPoint's URI and the app that handles it.
                    if (destination == null) {
                        intent = new Intent(Intent.ACTION_VIEW, GeoPoint
                                .buildDirectionsUriToAddress(null,
                                        card.getCard().getTrips().getRoutes().get(card.selectedIndex).getDepartureAirport()));
                    } else {
                        intent = new Intent(Intent.ACTION_VIEW, GeoPoint.buildDirectionsUri(null, destination));
                    }
                }
                card.getContext().startActivity(intent);
                CardAnalytics.logFlightDirections(card.card.getIndex(),
                        card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName());
            }
        }
    }
