/*
 * Receives the driving-directions response requested for the first leg's departure airport and
 * writes one value from it back into that route; errors are only logged.
 */
package com.yahoo.android.cards.cards.flight.model;

import com.yahoo.android.cards.fetch.CardRequest;
import com.yahoo.android.cards.fetch.CardRequestListener;
import com.yahoo.android.cards.model.DrivingDirectionsResponse;
import com.yahoo.android.cards.util.Logger;

import org.json.JSONObject;

class DirectionCallback implements CardRequestListener {
    final FlightRoute route;

    DirectionCallback(FlightRoute route) {
        this.route = route;
    }

    @Override
    public void onSuccess(CardRequest request, JSONObject json, boolean isCache) {
        DrivingDirectionsResponse response = new DrivingDirectionsResponse(json);
        // The response's total time with traffic goes into totalDistance, which
        // FlightRoute.getDirection returns; until a success arrives it keeps its default 0.
        route.totalDistance = response.getTotalTimeWithTraffic();
        Logger.logInfo("FlightCard", json.toString());
    }

    @Override
    public void onError(CardRequest request, int errorCode, Exception ex) {
        Logger.logWarning("FlightCard", "Failed to get direction info. ErrorCode - " + errorCode, ex);
    }
}
