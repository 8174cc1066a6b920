package com.yahoo.android.cards.cards.weather.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.weather.WeatherCard;
import com.yahoo.android.cards.cards.weather.helper.WeatherHelper;
import com.yahoo.android.cards.cards.weather.model.ForecastDay;

import java.util.Calendar;
import java.util.Locale;

/**
 * One day of the weather card's forecast row: the day's short name, its condition icon and its
 * temperature in the card's unit.
 */
public class ForecastDayView extends LinearLayout {
    private final TextView timeText;
    private final ImageView pictoImage;
    private final TextView temperatureText;

    public ForecastDayView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(LayoutIds.weather_card_forecast_day, this, true);
        timeText = (TextView) findViewById(CardsViewIds.weather_card_forecast_time_textview);
        pictoImage = (ImageView) findViewById(CardsViewIds.weather_card_forecast_picto_imageview);
        temperatureText = (TextView) findViewById(CardsViewIds.weather_card_forecast_temperature_textview);
    }

    public void bind(ForecastDay day, WeatherCard card) {
        String dayName = day.getDate() != null
                ? day.getDate().getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault()) : "";
        int temperature = card.celsius ? day.getTemperature() : WeatherHelper.celsiusToFahrenheit(day.getTemperature());
        String shownTemperature = getResources().getString(CardResourceIds.card_weather_temperature_format, temperature);
        timeText.setText(dayName);
        pictoImage.setImageResource(WeatherHelper.getWeatherIconRes(day.getCode(), true));
        temperatureText.setText(shownTemperature);
        setContentDescription(getResources().getString(CardResourceIds.card_accessibility_weather_forecast_condition_format,
                dayName, day.getTitle(), shownTemperature));
    }
}
