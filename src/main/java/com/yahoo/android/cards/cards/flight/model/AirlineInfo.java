/*
 * Holds one route's airline details, which FlightRoute fills from JSON.
 */
package com.yahoo.android.cards.cards.flight.model;

class AirlineInfo {
    String airlineLogo;
    String airlineCode;
    String airlineName;
    String checkInUrl;
    String airlineUrl;
    String airlinePhoneNumber;
}
