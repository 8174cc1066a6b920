/*
 * Opens the system location settings screen on click, launching it through the status view's
 * context; FlightStatusView attaches it when location is off on a first route.
 */
package com.yahoo.android.cards.cards.flight.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    final FlightStatusView statusView;

    LocationSettingsClickListener(FlightStatusView flightStatusView) {
        this.statusView = flightStatusView;
    }

    @Override
    public void onClick(View v) {
        statusView.getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
