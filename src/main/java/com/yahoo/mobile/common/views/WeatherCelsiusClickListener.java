package com.yahoo.mobile.common.views;

import android.view.View;

import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Shows the weather header in Celsius and keeps that choice.
 */
class WeatherCelsiusClickListener implements View.OnClickListener {
    final BigTopWeatherCard card;

    WeatherCelsiusClickListener(BigTopWeatherCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        PrefsStore.getInstance().putBoolean(card.celsiusPreferenceKey, true);
        StreamAnalytics.logWeatherDegreeClick("C");
        if (card.weather != null) {
            card.updateTemps(true);
        }
    }
}
