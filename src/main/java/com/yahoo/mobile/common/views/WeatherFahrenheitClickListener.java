package com.yahoo.mobile.common.views;

import android.view.View;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Shows the weather header in Fahrenheit and keeps that choice.
 */
class WeatherFahrenheitClickListener implements View.OnClickListener {
    final BigTopWeatherCard card;

    WeatherFahrenheitClickListener(BigTopWeatherCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.getInstance().putBoolean(card.celsiusPreferenceKey, false);
        StreamAnalytics.logWeatherDegreeClick("F");
        if (card.weather != null) {
            card.updateTemps(false);
        }
    }
}
