package com.yahoo.android.cards.cards.weather.model;

import java.util.Calendar;

/**
 * The forecast of one day: its condition code and title, its temperature (in Celsius, the
 * server's unit; the card's own flag picks the unit shown) and its date.
 */
public class ForecastDay {
    private final int code;
    private final int temperature;
    private final Calendar date;
    private final String title;

    public ForecastDay(int code, int temperature, Calendar date, boolean celsius, String title) {
        this.code = code;
        this.temperature = temperature;
        this.date = date;
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public int getTemperature() {
        return temperature;
    }

    public Calendar getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
