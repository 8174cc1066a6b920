/*
 * Flight action for a cancelled flight that shows a two-item list dialog: call the airline by
 * name, or visit its website. It logs a contact-airline event as soon as the dialog is shown. The
 * choice itself is handled by CancelledOptionsClickListener, which reaches the same card through
 * this action.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.util.CardAnalytics;

class ShowCancelledOptionsAction implements FlightAction {
        final FlightCardView card;

        ShowCancelledOptionsAction(FlightCardView card) {
            this.card = card;
        }

        @Override
        public void perform() {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(card.getContext(),
                    android.R.style.Theme_Holo_Light));
            builder.setCustomTitle(null);
            // The item order fixes the indices 0 and 1 that CancelledOptionsClickListener switches
            // on.
            builder.setItems(new String[] {
                    card.getContext().getString(CardResourceIds.card_flight_status_cancelled_call,
                            card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName()),
                    card.getContext().getString(CardResourceIds.card_flight_status_cancelled_web) },
                new CancelledOptionsClickListener(this));
            builder.show();
            CardAnalytics.logFlightContactAirline(card.card.getIndex(),
                    card.card.getTrips().getRoutes().get(card.selectedIndex).getAirlineName());
        }
    }
