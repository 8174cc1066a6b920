package com.yahoo.android.cards.cards.flight;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardView;

import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The flight card from the cards server shows its route, and a tap on the card hides
 * its details.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCardTest {
    private CardsServer cards;

    @After
    public void stopServer() {
        cards.server.stop();
    }

    /** The cards server serves one flight card with the route; the app loads and shows it. */
    private CardView showFlightCard(JSONObject route) throws Exception {
        Application app = StartedApp.get();
        cards = new CardsServer(CardsServer.PORT);
        cards.addCard("flight", new JSONObject().put("passenger", "Jane Doe").put("routes", new JSONArray().put(route)),
                new String[] {"airline_code", "flight_number"}, 600);
        CardManager.getInstance(app).addCard(new FlightCard());
        return LoadedCards.show(LoadedCards.refresh(app).getCards().getFirst());
    }

    @Test
    public void flightCardShowsItsRouteAndATapHidesTheDetails() throws Exception {
        JSONObject route = new JSONObject().put("id", "r1").put("airline", "United").put("airline_code", "UA")
                .put("flight_number", "42").put("departure_airport", "SFO").put("arrival_airport", "JFK")
                .put("scheduled_departure_time_local", "2030-05-01T09:00:00-0700")
                .put("scheduled_arrival_time_local", "2030-05-01T17:30:00-0400");

        CardView view = showFlightCard(route);

        assertEquals("SFO", ((TextView) view.findViewById(CardsViewIds.flight_card_departure_city_name)).getText().toString());
        assertEquals("JFK", ((TextView) view.findViewById(CardsViewIds.flight_card_arrival_city_name)).getText().toString());
        assertEquals("05/01/30", ((TextView) view.findViewById(CardsViewIds.flight_status_textview)).getText().toString());
        view.performClick();
        assertEquals(View.GONE, view.findViewById(CardsViewIds.flight_card_details).getVisibility());
    }

    @Test
    public void departureTimeEastOfGreenwichIsShownInTheAirportsZone() throws Exception {
        JSONObject route = new JSONObject().put("id", "r2").put("airline", "Air France").put("airline_code", "AF")
                .put("flight_number", "6").put("departure_airport", "CDG").put("arrival_airport", "JFK")
                .put("scheduled_departure_time_local", "2030-05-01T09:00:00+0200")
                .put("scheduled_arrival_time_local", "2030-05-01T11:30:00-0400");

        CardView view = showFlightCard(route);

        assertEquals("9:00AM", ((TextView) view.findViewById(CardsViewIds.flight_card_departure_city_time)).getText().toString());
    }
}
