/*
 * Mutable holder for the arrival side of a route: airport, city, scheduled time, terminal, gate,
 * delay, time zone and coordinates, filled by FlightRoute.
 */
package com.yahoo.android.cards.cards.flight.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.TimeZone;

class ArrivalInfo {
    String arrivalAirport;
    String arrivalCity;
    String arrivalTimeLocal;
    String arrivalTerminal;
    String arrivalGate;
    long arrivalMillis;
    int arrivalDelayMinutes;
    TimeZone arrivalTimeZone;
    LatLng arrivalLatLng;
}
