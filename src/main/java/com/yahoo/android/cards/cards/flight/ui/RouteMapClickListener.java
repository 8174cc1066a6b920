/*
 * Click listener for a route map on a flight status view. It opens directions from the device's
 * current location to the flight's departure coordinates. The flight and the location source are
 * fixed when the listener is built.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.LocationProvider;

class RouteMapClickListener implements View.OnClickListener {
    final FlightStatusView view;
    final FlightRoute flight;
    final LocationProvider location;

    RouteMapClickListener(FlightStatusView view, FlightRoute flight, LocationProvider location) {
        this.view = view;
        this.flight = flight;
        this.location = location;
    }

    @Override
    public void onClick(View v) {
        LatLng destination = flight.getDepartureLatLng();
        // Without departure coordinates a click does nothing; unlike OpenMapAction, there is no
        // fallback to the airport address here.
        if (destination != null) {
            LatLng origin = new LatLng(location.getLocation().getLatitude(),
                    location.getLocation().getLongitude());
            Intent intent = new Intent(Intent.ACTION_VIEW, GeoPoint.buildDirectionsUri(origin, destination));
            view.getContext().startActivity(intent);
        }
    }
}
