/*
 * Builds the request that dismisses a flight card. It uses the path /v2/dismiss_flight on the
 * manager's endpoint, with the first route's identifying fields as query parameters.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.net.Uri;

import com.yahoo.android.cards.cards.flight.model.FlightCard;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;

import java.util.List;

public class DismissFlightRequest extends CardRequest {

    private FlightCard flightData;

    public DismissFlightRequest(Context context, FlightCard flightData, CardRequestListener listener) {
        super(context, listener);
        this.flightData = flightData;
    }

    /*
     * The flight to dismiss is identified by its first route.
     */
    @Override
    protected String buildUrl() {
        Uri.Builder builder = Uri.parse(CardManager.getInstance().getEndpoint() + "/v2/dismiss_flight").buildUpon();
        List<FlightRoute> routeList = flightData.getRoutes();

        // A flight with no routes yields the bare path with no parameters.
        if (!routeList.isEmpty()) {
            FlightRoute routeData = routeList.get(0);
            builder.appendQueryParameter("id", routeData.getId());
            builder.appendQueryParameter("airline_code", routeData.getAirlineCode());
            // The flight number is turned into text with String.valueOf.
            builder.appendQueryParameter("flight_number", String.valueOf(routeData.getFlightNumber()));
            builder.appendQueryParameter("departure_airport", routeData.getDepartureAirport());
            builder.appendQueryParameter("arrival_airport", routeData.getArrivalAirport());
            builder.appendQueryParameter("scheduled_arrival_time_local", routeData.getArrivalTimeLocal());
            builder.appendQueryParameter("scheduled_departure_time_local", routeData.getDepartureTimeLocal());
        }
        
        return builder.build().toString();
    }
}
