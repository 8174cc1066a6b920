/*
 * Header card that shows current weather from a WeatherCard: a condition icon chosen by code and
 * time of day, the current, high and low temperatures, and the city. Card temperatures are shown
 * as they are for Celsius and passed through WeatherHelper.celsiusToFahrenheit otherwise. The unit
 * comes from a boolean preference that is read on each update and in logClick. The two unit labels
 * carry click listeners, and updateTemps redraws the toggle, the high and low, and the current
 * temperature together. The card's photo URL is kept as the header image URI.
 */
package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.cards.weather.WeatherCard;
import com.yahoo.android.cards.cards.weather.helper.WeatherHelper;
import com.yahoo.android.cards.model.Card;
import com.yahoo.mobile.client.android.yahoo.att.R;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.tracking.StreamAnalytics;
import com.yahoo.mobile.common.util.SvgDrawableCache;

public class BigTopWeatherCard extends BigTopCard {

    private ImageView conditionImage;
    private TextView highText;
    private TextView lowText;
    private TextView tempText;
    private TextView cityText;
    private TextView fahrenheitButton;
    private TextView celsiusButton;
    private StreamHeaderBottomView bottomView;
    /**
     * Last bound card; updateTemps and its helpers read it without a null check, so they need a
     * prior onCardUpdated, while logClick does check for null.
     */
    WeatherCard weather;
    private String imageUri;
    private ImageView degreeImage;

    /**
     * A missing key reads as false, so Fahrenheit is shown until the preference is set.
     */
    String celsiusPreferenceKey = "WEATHER_PREFERENCE_IS_CELSIUS";

    public BigTopWeatherCard(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.weather_bigtop_card, this, true);
        conditionImage = ImageView.class.cast(findViewById(R.id.weather_card_current_condition_imageview));
        highText = TextView.class.cast(findViewById(R.id.weather_card_high_indicator_textview));
        lowText = TextView.class.cast(findViewById(R.id.weather_card_low_indicator_textview));
        tempText = TextView.class.cast(findViewById(R.id.weather_card_current_temp_textview));
        cityText = TextView.class.cast(findViewById(R.id.weather_card_current_city));
        fahrenheitButton = TextView.class.cast(findViewById(R.id.weather_card_f_textview));
        celsiusButton = TextView.class.cast(findViewById(R.id.weather_card_c_textview));
        fahrenheitButton.setOnClickListener(new WeatherFahrenheitClickListener(this));
        celsiusButton.setOnClickListener(new WeatherCelsiusClickListener(this));
        bottomView = (StreamHeaderBottomView) findViewById(R.id.weatherHeaderBottomView);
        degreeImage = ImageView.class.cast(findViewById(R.id.weather_card_current_temp_degree_imageview));
    }

    /**
     * Redraws the toggle first, then the high and low, then the current value; all three use the
     * same isCelsius flag, so they never show mixed units.
     */
    void updateTemps(boolean isCelsius) {
        updateUnitToggle(isCelsius);
        updateHighLow(isCelsius);

        int temp = isCelsius ? weather.currentTemp : WeatherHelper.celsiusToFahrenheit(weather.currentTemp);
        // The current value gets no degree sign; degreeImage holds a separate degree icon.
        tempText.setText(String.valueOf(temp));
    }

    private void updateHighLow(boolean isCelsius) {
        if (isCelsius) {
            // Appends U+00B0, the degree sign, to each bound.
            highText.setText(weather.highTemp + "\u00b0");
            lowText.setText(weather.lowTemp + "\u00b0");
        }
        else {
            highText.setText(WeatherHelper.celsiusToFahrenheit(weather.highTemp) + "\u00b0");
            lowText.setText(WeatherHelper.celsiusToFahrenheit(weather.lowTemp) + "\u00b0");
        }
    }

    /**
     * Exactly one label is marked selected: Celsius when isCelsius is true, Fahrenheit otherwise.
     */
    private void updateUnitToggle(boolean isCelsius) {
        if (isCelsius) {
            setUnitSelected(celsiusButton, true);
            setUnitSelected(fahrenheitButton, false);
        }
        else {
            setUnitSelected(fahrenheitButton, true);
            setUnitSelected(celsiusButton, false);
        }
    }

    @Override
    public void onCardUpdated(Card card) {
        // The Card must be a WeatherCard, or the cast throws.
        weather = (WeatherCard) card;
        bottomView.bind(weather);
        // isDay comes from WeatherHelper.isWithinRange over the current time, sunrise and sunset,
        // and changes the icon only for codes with separate day and night art.
        boolean isDay = WeatherHelper.isWithinRange(weather.currentTime, weather.sunrise, weather.sunset);

        // Both the degree icon and the condition icon are reloaded through SvgDrawableCache on
        // every update.
        degreeImage.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(), R.raw.degree_circle_12dp));
        conditionImage.setImageDrawable(SvgDrawableCache.loadSvgDrawable(getContext(),
                iconResource(weather.conditionCode, isDay)));
        // The stored unit is read each time, so a changed preference shows on the next update.
        updateTemps(PrefsStore.getInstance().getBoolean(celsiusPreferenceKey, false));
        cityText.setText(weather.city);
        // Stored for getImageUri, so the header image URI follows the card's photo URL.
        imageUri = weather.photoUrl;
    }

    /**
     * Returns the svg icon raw resource associated with a condition code.
     */
    private static int iconResource(int conditionCode, boolean isDay) {
        // Every branch, including default, overwrites this 0.
        int icon = 0;

        // Each code from 1 to 47 has a case; any other code, including 0, falls to default and
        // gets the na icon, as code 44 does.
        switch (conditionCode) {
            // Codes 1 and 2 share the hurricane icon for day and night.
            case 1:
                icon = isDay ? R.raw.hurricane_day_night : R.raw.hurricane_day_night;
                break;
            case 2:
                icon = isDay ? R.raw.hurricane_day_night : R.raw.hurricane_day_night;
                break;
            case 3:
                icon = isDay ? R.raw.thundershowers_day_night : R.raw.thundershowers_day_night;
                break;
            case 4:
                icon = isDay ? R.raw.thunderstorm_day_night : R.raw.thunderstorm_day_night;
                break;
            case 5:
                icon = isDay ? R.raw.snow_rain_mix_day_night : R.raw.snow_rain_mix_day_night;
                break;
            // Codes 6, 8 and 10 all map to the freezing rain icon.
            case 6:
                icon = isDay ? R.raw.freezing_rain_day_night : R.raw.freezing_rain_day_night;
                break;
            case 7:
                icon = isDay ? R.raw.sleet_mix_day_night : R.raw.sleet_mix_day_night;
                break;
            case 8:
                icon = isDay ? R.raw.freezing_rain_day_night : R.raw.freezing_rain_day_night;
                break;
            case 9:
                icon = isDay ? R.raw.light_rain_day_night : R.raw.light_rain_day_night;
                break;
            case 10:
                icon = isDay ? R.raw.freezing_rain_day_night : R.raw.freezing_rain_day_night;
                break;
            // Codes 11 and 12 share rain, 13, 14 and 41 share flurries, and 15, 16 and 46 share
            // snow.
            case 11:
                icon = isDay ? R.raw.rain_day_night : R.raw.rain_day_night;
                break;
            case 12:
                icon = isDay ? R.raw.rain_day_night : R.raw.rain_day_night;
                break;
            case 13:
                icon = isDay ? R.raw.flurries_day_night : R.raw.flurries_day_night;
                break;
            case 14:
                icon = isDay ? R.raw.flurries_day_night : R.raw.flurries_day_night;
                break;
            case 15:
                icon = isDay ? R.raw.snow_day_night : R.raw.snow_day_night;
                break;
            case 16:
                icon = isDay ? R.raw.snow_day_night : R.raw.snow_day_night;
                break;
            case 17:
                icon = isDay ? R.raw.hail_day_night : R.raw.hail_day_night;
                break;
            case 18:
                icon = isDay ? R.raw.sleet_day_night : R.raw.sleet_day_night;
                break;
            case 19:
                icon = isDay ? R.raw.dust_day_night : R.raw.dust_day_night;
                break;
            // Fog with sun by day, fog with moon by night: the first code here with separate day
            // and night art.
            case 20:
                icon = isDay ? R.raw.fog_sun_day : R.raw.fog_moon_night;
                break;
            case 21:
                icon = isDay ? R.raw.fog_day_night : R.raw.fog_day_night;
                break;
            case 22:
                icon = isDay ? R.raw.smoky_day_night : R.raw.smoky_day_night;
                break;
            case 23:
                icon = isDay ? R.raw.windy_day_night : R.raw.windy_day_night;
                break;
            case 24:
                icon = isDay ? R.raw.windy_day_night : R.raw.windy_day_night;
                break;
            // Code 25, like codes 31, 32 and 36, uses clear day and clear night.
            case 25:
                icon = isDay ? R.raw.clear_day : R.raw.clear_night;
                break;
            case 26:
                icon = isDay ? R.raw.cloudy_day_night : R.raw.cloudy_day_night;
                break;
            case 27:
                icon = isDay ? R.raw.mostly_cloudy_day_night : R.raw.mostly_cloudy_day_night;
                break;
            case 28:
                icon = isDay ? R.raw.mostly_cloudy_day_night : R.raw.mostly_cloudy_day_night;
                break;
            // Codes 29 and 30 give partly cloudy, and 33 and 34 give fair, each with separate day
            // and night icons.
            case 29:
                icon = isDay ? R.raw.partly_cloudy_day : R.raw.partly_cloudy_night;
                break;
            case 30:
                icon = isDay ? R.raw.partly_cloudy_day : R.raw.partly_cloudy_night;
                break;
            case 31:
                icon = isDay ? R.raw.clear_day : R.raw.clear_night;
                break;
            case 32:
                icon = isDay ? R.raw.clear_day : R.raw.clear_night;
                break;
            case 33:
                icon = isDay ? R.raw.fair_day : R.raw.fair_night;
                break;
            case 34:
                icon = isDay ? R.raw.fair_day : R.raw.fair_night;
                break;
            case 35:
                // Code 35 shares the hail icon with code 17.
                icon = isDay ? R.raw.hail_day_night : R.raw.hail_day_night;
                break;
            case 36:
                icon = isDay ? R.raw.clear_day : R.raw.clear_night;
                break;
            // Codes 37, 38, 39 and 47 give scattered thundershowers with separate day and night
            // icons.
            case 37:
                icon = isDay ? R.raw.scattered_thundershowers_day : R.raw.scattered_thundershowers_night;
                break;
            case 38:
                icon = isDay ? R.raw.scattered_thundershowers_day : R.raw.scattered_thundershowers_night;
                break;
            case 39:
                icon = isDay ? R.raw.scattered_thundershowers_day : R.raw.scattered_thundershowers_night;
                break;
            case 40:
                icon = isDay ? R.raw.thunderstorm_day_night : R.raw.thunderstorm_day_night;
                break;
            case 41:
                icon = isDay ? R.raw.flurries_day_night : R.raw.flurries_day_night;
                break;
            case 42:
                icon = isDay ? R.raw.heavy_snow_day_night : R.raw.heavy_snow_day_night;
                break;
            case 43:
                icon = isDay ? R.raw.heavy_snow_day_night : R.raw.heavy_snow_day_night;
                break;
            case 44:
                icon = isDay ? R.raw.na : R.raw.na;
                break;
            case 45:
                icon = isDay ? R.raw.scattered_showers_day_night : R.raw.scattered_showers_day_night;
                break;
            case 46:
                icon = isDay ? R.raw.snow_day_night : R.raw.snow_day_night;
                break;
            case 47:
                icon = isDay ? R.raw.scattered_thundershowers_day : R.raw.scattered_thundershowers_night;
                break;
            default:
                icon = isDay ? R.raw.na : R.raw.na;
                break;
        }

        return icon;
    }

    private void setUnitSelected(TextView unitText, boolean isSelected) {
        // A selected label gets the 20 color and bold on its current typeface. A deselected label
        // gets the 50 color and a typeface from Typeface.create with NORMAL, which drops the bold
        // left by an earlier selection.
        if (isSelected) {
            unitText.setTextColor(getResources().getColor(R.color.cards_transparent_white_20));
            unitText.setTypeface(unitText.getTypeface(), Typeface.BOLD);
        }
        else {
            unitText.setTextColor(getResources().getColor(R.color.cards_transparent_white_50));
            unitText.setTypeface(Typeface.create(unitText.getTypeface(), Typeface.NORMAL));
        }
    }

    @Override
    public String getImageUri() {
        return imageUri;
    }

    @Override
    public Drawable getImageDrawable() {
        // No drawable is supplied; this card provides imageUri instead.
        return null;
    }

    @Override
    public void logView() {
        StreamAnalytics.logWeatherRead();
    }

    @Override
    public void logClick() {
        // Reads the unit afresh; nothing is logged before the first update, since weather is still
        // null.
        boolean isCelsius = PrefsStore.getInstance().getBoolean(celsiusPreferenceKey, false);
        if (weather != null) {
            if (isCelsius) {
                StreamAnalytics.logWeatherReadWithCity(weather.city, "C");
            }
            else {
                StreamAnalytics.logWeatherReadWithCity(weather.city, "F");
            }
        }
    }

    @Override
    public void clearContent() {
    }
}
