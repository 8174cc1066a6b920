/*
 * Flips the card's Celsius flag when the unit switch is tapped, saves the new choice, redraws the
 * temperature texts and the spoken summary, and logs the change with the card's index.
 */
package com.yahoo.android.cards.cards.weather;

import android.view.View;

import com.yahoo.android.cards.util.CardAnalytics;

class CelsiusToggleListener implements View.OnClickListener {

    final WeatherView weatherView;

    CelsiusToggleListener(WeatherView weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public void onClick(View view) {
        final boolean celsius = !weatherView.getCard().celsius;
        // The card's field is set before the redraw calls because bindSummary reads card.celsius
        // rather than the local value.
        weatherView.getCard().celsius = celsius;
        weatherView.savePreferredUnit(celsius);
        weatherView.setTemperatureUnit(celsius);
        weatherView.bindSummary();

        CardAnalytics.logWeatherUnit(weatherView.card.getIndex(), celsius);
    }
}
