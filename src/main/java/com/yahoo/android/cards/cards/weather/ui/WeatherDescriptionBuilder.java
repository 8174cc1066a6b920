/*
 * Collects a label, the current temperature and an optional high and low through chainable
 * setters. toString then assembles a spoken description from localized string resources read
 * through the given Context.
 */
package com.yahoo.android.cards.cards.weather.ui;

import android.content.Context;

import com.yahoo.android.cards.CardResourceIds;

/**
 * Builds weather description for accessibility
 */
public class WeatherDescriptionBuilder {

    private final Context context;
    String label;
    int degrees;
    /**
     * MAX_VALUE and MIN_VALUE act as "not set" markers, and toString only speaks the high/low part
     * when both have been moved off them.
     */
    int high = Integer.MAX_VALUE;
    int low = Integer.MIN_VALUE;

    public WeatherDescriptionBuilder(Context context) {
        this.context = context;
    }

    public WeatherDescriptionBuilder setLabel(String label) {
        this.label = label;
        return this;
    }

    public WeatherDescriptionBuilder setDegrees(int degrees) {
        this.degrees = degrees;
        return this;
    }

    public WeatherDescriptionBuilder setHigh(int high) {
        this.high = high;
        return this;
    }

    public WeatherDescriptionBuilder setLow(int low) {
        this.low = low;
        return this;
    }

    @Override
    public String toString() {
        StringBuilder weatherDescription = new StringBuilder(context.getString(CardResourceIds.card_accessibility_weather_current));
        if (label != null) {
            weatherDescription.append(' ').append(label);
        }

        // The degrees are always included and read 0 if setDegrees was never called.
        weatherDescription.append(' ').append(context.getString(CardResourceIds.card_accessibility_weather_degrees_format, degrees));

        // Both values must be set. setHigh(75) on its own leaves low at MIN_VALUE, so neither high
        // nor low is spoken. Explicitly passing MAX_VALUE or MIN_VALUE counts as unset.
        if (high < Integer.MAX_VALUE && low > Integer.MIN_VALUE) {
            weatherDescription.append(' ').append(
                    context.getString(CardResourceIds.card_accessibility_weather_degrees_high_format, high));
            weatherDescription.append(' ').append(
                    context.getString(CardResourceIds.card_accessibility_weather_degrees_low_format, low));
        }

        return weatherDescription.toString();
    }
}
