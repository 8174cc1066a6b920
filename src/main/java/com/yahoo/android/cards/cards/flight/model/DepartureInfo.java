/*
 * Mutable holder for the departure side of a route, filled by FlightRoute from the scheduled
 * timestamp and the optional detail object.
 */
package com.yahoo.android.cards.cards.flight.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.TimeZone;

class DepartureInfo {
    String departureAirport;
    String departureCity;
    String departureTimeLocal;
    String departureTerminal;
    String departureGate;
    int departureDelayMinutes;
    long departureMillis;
    TimeZone departureTimeZone;
    LatLng departureLatLng;
}
