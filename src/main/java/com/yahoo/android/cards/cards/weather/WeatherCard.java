/*
 * Parses the weather card's JSON into public fields that WeatherView reads: the location names,
 * the current condition and temperatures, sunrise and sunset, up to five forecast days and an
 * optional photo URL. loadFromJson first reloads the Celsius preference, because each forecast day
 * is built with that flag. A response lacking current data keeps the values from an earlier
 * successful parse, and it only fails when no parse has ever succeeded. The remaining overrides
 * give the card's fixed identity, its view inflation and binding, and a location-feature check for
 * whether it is shown at all.
 */
package com.yahoo.android.cards.cards.weather;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ConfigResources;
import com.yahoo.android.cards.DrawableResources;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.weather.helper.WeatherHelper;
import com.yahoo.android.cards.cards.weather.model.ForecastDay;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.ui.CardView;

import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weather card.
 */
public class WeatherCard extends Card {

    /**
     * instantaneous information
     */
    public int currentTemp;
    /**
     * This is the numeric condition code from the response, 0 when absent, and it is mapped to
     * iconName and to the condition icon.
     */
    public int conditionCode;
    
    public String conditionText;
    public String iconName;
    /**
     * currentTime, sunrise and sunset are each parsed from time strings by
     * WeatherHelper.parseDate.
     */
    public Calendar currentTime;
    public Calendar sunrise;
    public Calendar sunset;
    /**
     * True when the current time falls between sunrise and sunset. It picks the "_d" or "_n"
     * background image.
     */
    public boolean isDay;
    /**
     * Read from shared preferences on every loadFromJson, and flipped in place by
     * CelsiusToggleListener.
     */
    public boolean celsius;
    /**
     * The URL of the first listed resolution. It is not reset when a later response has no photo.
     */
    public String photoUrl;    
    
    /**
     * forecast summary, location information
     */
    public int lowTemp = Integer.MIN_VALUE;
    /**
     * These extreme values stay in place until a response with current data sets the real high and
     * low.
     */
    public int highTemp = Integer.MAX_VALUE;
    
    /**
     * The parsed days fill the slots from index 0, and the slots left null are the days not given.
     * The view stops at the first null.
     */
    ForecastDay[] forecast = new ForecastDay[5];

    public String city;
    public String county;
    public String state;
    public String country;
    
    public boolean locationAvailable;

    /**
     * Set once any response held all three sections. Later responses without them then keep the
     * old fields instead of throwing.
     */
    private boolean hasData = false;

    @Override
    public void loadFromJson(Context context, JSONObject resultJson, boolean persist)
            throws CardException {
        super.loadFromJson(context, resultJson, persist);
        
        // This must run before the forecast loop, which passes celsius into each ForecastDay.
        loadCelsiusPref(context);

        try {
            // Only the first element of card.result is read. A missing key or an empty array
            // throws a JSONException, which is rethrown below as a CardException.
            final JSONObject card = resultJson.getJSONObject("card").getJSONArray(
                    "result").getJSONObject(0);

            if (card.has("photo")) {
                photoUrl = card.getJSONObject("photo")
                        .getJSONArray("resolutions").getJSONObject(0)
                        .getString("url");
            }

            // Location, forecast and current are parsed only when all three are present, so the
            // fields never mix two responses.
            if (card.has("location") 
                    && card.has("forecast") 
                    && card.has("current")) {
                hasData=true;
                
                JSONObject location = card.getJSONObject("location");
                // The null fallback leaves a missing name as null, so resolveTitle in the view
                // skips it and tries the next broader one.
                city = location.optString("city", null);
                county = location.optString("county", null);
                state = location.optString("state", null);
                country = location.optString("country", null);

                // forecast
                final JSONArray forecastJsonList = card.getJSONArray("forecast");
                // The old days are cleared first, so a shorter list does not leave stale days from
                // an earlier response in the later slots.
                Arrays.fill(this.forecast, null);
                for (int j = 0; j < forecastJsonList.length(); j++) {
                    final JSONObject dayForecast = forecastJsonList.getJSONObject(j);
    
                    final JSONObject condition = dayForecast.getJSONObject("condition");
                    // Temperatures arrive as strings and are parsed to int. The condition code
                    // defaults to 0 when absent.
                    this.forecast[j] = new ForecastDay(condition.optInt("code", 0), 
                            Integer.parseInt(dayForecast.getString("temperature")),
                            WeatherHelper.parseDate(dayForecast
                                    .getString("time24")), celsius, condition
                                    .optString("title"));
                }
    
                // current
                JSONObject current = card.getJSONObject("current");
                this.conditionCode = current.getJSONObject("condition").optInt("code", 0);
                
                // The category name becomes the prefix of the raw background image that
                // WeatherView looks up.
                this.iconName=WeatherHelper.getWeatherCategory(conditionCode);
                
                this.currentTemp = Integer.parseInt(current
                        .getString("temperature"));
                JSONObject temperatureRange = current
                        .getJSONObject("temperature_range");
                // The high and low are read from the nested temperature_range object as strings.
                this.highTemp = Integer.parseInt(temperatureRange
                        .getString("high"));
                this.lowTemp = Integer
                        .parseInt(temperatureRange.getString("low"));
                this.conditionText = current.getJSONObject("condition").optString("title", "");
    
                this.currentTime = WeatherHelper.parseDate(current.getString("time24"));
                // When the local times are absent, sunrise falls back to "06:00" and sunset to
                // "18:00".
                this.sunrise = WeatherHelper.parseDate(current.optString(
                        "sunrise_local_time", "06:00"));
                this.sunset = WeatherHelper.parseDate(current.optString(
                        "sunset_local_time", "18:00"));
                // time24 is parsed again here rather than reusing currentTime; the result is the
                // same current time tested against the sunrise to sunset range.
                this.isDay = WeatherHelper.isWithinRange(WeatherHelper.parseDate(current
                        .getString("time24")), this.sunrise, this.sunset);

            }
            else if (!hasData) {
                // Reached only when this response lacks a section and no earlier response supplied
                // one.
                throw new CardException("No weather data");
            }
            // Runs on every successful parse, so the location icon follows the backend's current
            // setting.
            locationAvailable = CardManager.getInstance().getBackend().isLocationEnabled();

        } catch (JSONException je) {
            // The JSONException is kept as the cause.
            throw new CardException("Can not parse the 'weather' card", je);
        }
    }

    @Override
    public String getId() {
        return "weather";
    }

    @Override
    public String getPackageName() {
        return "com.yahoo.mobile.client.android.weather";
    }

    @Override
    public String getKey() {
        return "Weather";
    }

    @Override
    public int getIconResId() {
        return DrawableResources.cards_app_weather;
    }

    @Override
    public boolean shouldShow(Context context) {
        // The card is offered only on devices that report a location feature.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    @Override
    public int getCardViewId() {
        return CardsViewIds.weather_card;
    }

    @Override
    public CardView newView(LayoutInflater inflater, ViewGroup parent) {
        return (CardView) inflater.inflate(LayoutIds.weather_card, parent, false);
    }

    @Override
    public void bindView(CardView cardView) {
        // A null view is ignored.
        if (cardView != null) {
            cardView.setCard(this);
        }
    }

    public boolean isLocationAvailable() {
        return this.locationAvailable;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(CardResourceIds.card_weather_footer);
    }

    public Calendar getSunriseTime() {
        return this.sunrise;
    }
    
    public Calendar getSunsetTime() {
        return this.sunset;
    }

    private void loadCelsiusPref(Context context) {
        // The device's saved choice wins. Without one, the configured default from resources is
        // used.
        celsius = CardManager.getInstance().getPrefs().getBoolean(
                "yahoocards.com.yahoo.mobile.client.android.weatherSHARED_PREF_CELSIUS",
                context.getResources().getBoolean(ConfigResources.config_cardWeatherCelsius));
    }

    @Override
    public String getCardType() {
        return null;
    }

}
