/*
 * Builds a detached view of the whole itinerary for the share image. It inflates a frame, then for
 * each route in the card's trips it inflates an item row and adds it. It binds the row through the
 * card's bindItem and enlarges the departure and arrival city names to a share-specific size.
 * getWidth reports the card width from CardUtils.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.Dimens;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flight.model.FlightRoute;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.android.cards.util.ViewSnapshotBuilder;

import java.util.Iterator;
import java.util.List;

class ItineraryShareViewFactory implements ViewSnapshotBuilder {
    final FlightCardView card;
    final Context context;

    ItineraryShareViewFactory(FlightCardView card, Context context) {
        this.card = card;
        this.context = context;
    }

    @Override
    public View getView() {
        FlightRoute flight;
        // Inflating with a null parent means the view is not attached to any window, and the
        // root's XML layout params are not applied.
        LinearLayout container = LinearLayout.class
                .cast(LayoutInflater.from(context).inflate(LayoutIds.flight_card_share_itinerary_frame, null));
        LinearLayout itineraryView = LinearLayout.class.cast(container
                .findViewById(CardsViewIds.card_flight_itinerary));
        List<FlightRoute> flights = card.getCard().getTrips().getRoutes();
        Iterator<FlightRoute> iterator = flights.iterator();
        while (iterator.hasNext()) {
            flight = iterator.next();
            View cardView = LayoutInflater.from(context).inflate(LayoutIds.flight_card_share_itinerary_item, null);
            // The text sizes are set after bindItem, so any size bindItem gives the city names is
            // overridden for the shared image.
            itineraryView.addView(cardView);
            card.bindItem(cardView, flight);
            // getDimensionPixelSize already returns pixels, hence COMPLEX_UNIT_PX. The default sp
            // unit would scale the value a second time.
            TextView.class.cast(cardView.findViewById(CardsViewIds.flight_card_departure_city_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, card.getResources().getDimensionPixelSize(Dimens.flightCards24HrCityTextSizeShare));
            TextView.class.cast(cardView.findViewById(CardsViewIds.flight_card_arrival_city_name)).setTextSize(TypedValue.COMPLEX_UNIT_PX, card.getResources().getDimensionPixelSize(Dimens.flightCards24HrCityTextSizeShare));
        }
        return container;
    }

    @Override
    public int getWidth() {
        return CardUtils.getCardWidth(context);
    }
}
