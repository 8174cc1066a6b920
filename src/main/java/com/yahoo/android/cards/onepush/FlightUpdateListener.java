/*
 * Receives a flight push payload together with the total update count across all tracked flights.
 */
package com.yahoo.android.cards.onepush;

import org.json.JSONObject;

public interface FlightUpdateListener {

    public void onFlightUpdate(JSONObject jsonObject, int count);
}
