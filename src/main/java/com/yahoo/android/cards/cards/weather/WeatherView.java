/*
 * Renders a WeatherCard into a card layout. onFinishInflate looks up the child views once and
 * records whether the device has GPS. setCard then calls bindCardViews, which fills the
 * background, title, forecast row, condition, temperatures, unit switch and accessibility texts.
 * Stored temperatures are treated as Celsius and converted only for display, so setTemperatureUnit
 * and bindSummary can be re-run by CelsiusToggleListener without changing the card's data.
 * releaseImage and loadImage drop and later restore only the photo background.
 */
package com.yahoo.android.cards.cards.weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardResourceIds;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.ColorResources;
import com.yahoo.android.cards.cards.weather.helper.WeatherHelper;
import com.yahoo.android.cards.cards.weather.ui.ForecastDayView;
import com.yahoo.android.cards.cards.weather.ui.WeatherDescriptionBuilder;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.BasicCardView;
import com.yahoo.android.cards.util.CardUtils;
import com.yahoo.mobile.client.share.imagecache.ImageLoadOptions;

public class WeatherView extends BasicCardView<WeatherCard> {

    private ImageView backgroundImage;
    private TextView conditionText;
    private ImageView conditionImage;
    private TextView highTempText;
    private TextView lowTempText;
    private TextView currentTempText;
    private ViewGroup forecastContainer;

    private ImageView locationIcon;

    private View unitSwitch;
    private TextView celsiusText;
    private TextView fahrenheitText;

    private WeatherDescriptionBuilder summary;
    /**
     * Decides whether the background opens the deep link and whether the footer link stays
     * visible.
     */
    private boolean hasGps;

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeatherView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WeatherView(Context context) {
        super(context);
        // The framework calls onFinishInflate only after XML inflation, so a view built in code
        // runs the lookups itself.
        onFinishInflate();
    }

    @Override
    public void setCard(WeatherCard card) {
        super.setCard(card);
        // bindCardViews runs after super.setCard, so that getCard() returns the new card.
        bindCardViews();
        cardType=card.getCardType();
        
        // Without GPS the footer stops responding to clicks, and its app link is hidden while
        // still taking up its space.
        if (!hasGps) {
            final View footer = findViewById(CardsViewIds.card_footer_layout);
            footer.setOnClickListener(null);
            footer.findViewById(CardsViewIds.card_applink_textview).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        hasGps = getContext().getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_LOCATION_GPS);

        // A single builder is reused across binds, and its label and temperatures are overwritten
        // on each bind.
        summary = new WeatherDescriptionBuilder(getContext());

        backgroundImage = ImageView.class.cast(findViewById(CardsViewIds.weather_card_background_imageview));
        conditionImage = ImageView.class.cast(findViewById(CardsViewIds.weather_card_current_condition_imageview));
        highTempText = TextView.class.cast(findViewById(CardsViewIds.weather_card_high_indicator_textview));
        lowTempText = TextView.class.cast(findViewById(CardsViewIds.weather_card_low_indicator_textview));
        conditionText = TextView.class.cast(findViewById(CardsViewIds.weather_card_current_condition_textview));
        currentTempText = TextView.class.cast(findViewById(CardsViewIds.weather_card_current_temp_textview));
        forecastContainer = ViewGroup.class.cast(findViewById(CardsViewIds.weather_card_forecast_linearlayout));
        unitSwitch = findViewById(CardsViewIds.weather_card_unit_switch_layout);
        fahrenheitText = TextView.class.cast(findViewById(CardsViewIds.weather_card_f_textview));
        celsiusText = TextView.class.cast(findViewById(CardsViewIds.weather_card_c_textview));

        if (hasGps) {
            backgroundImage.setOnClickListener(new WeatherLinkListener(this));
        }
        locationIcon = ImageView.class.cast(findViewById(CardsViewIds.weather_card_locationservices_imageview));
    }

    /**
     * Assemble card contents from underlying data
     */
    private void bindCardViews() {

        // The image is scaled to this view's layout height and the card width.
        final ImageLoadOptions options = CardUtils.createScaledImageOptions(getContext(),
                getLayoutParams().height, CardUtils.getCardWidth(getContext()));

        // The bundled image is loaded only into an empty background. Its name is iconName plus
        // "_d" by day or "_n" by night.
        if (backgroundImage.getDrawable() == null) {
            final WeatherCard weatherCard = getCard();
            if (weatherCard != null) {
                final String imageName = weatherCard.iconName + "_" + (weatherCard.isDay ? "d" : "n");
                final int imageId = getResources().getIdentifier(imageName, "raw",
                        getContext().getPackageName());
                // getIdentifier returns 0 when no raw resource has that name, and the bundled
                // image is then skipped.
                if (imageId != 0) {
                    CardManager.getInstance().loadImageStream(backgroundImage,
                            getResources().openRawResource(imageId), options);
                }
            }
        }
        // When a photo URL exists, it is requested after the bundled image, on the same ImageView.
        if (getCard().photoUrl != null) {
            CardManager.getInstance().loadImage(backgroundImage, Uri.parse(getCard().photoUrl),
                    options);
        }

        // The title is the first non-null of city, county, state and country, or an empty string.
        getTitleTextView().setText(resolveTitle());

        // Cleared so that rebinding does not append a second row of days. The days given fill the
        // first slots; an empty slot is a day not given and is not shown.
        forecastContainer.removeAllViews();
        for (int i = 0; i < getCard().forecast.length && getCard().forecast[i] != null; i++) {
            final ForecastDayView forecastDay = new ForecastDayView(getContext());
            forecastDay.bind(getCard().forecast[i], getCard());
            forecastDay.setGravity(Gravity.CENTER);
            // A width of 1 with weight 1 makes the days share the row equally.
            forecastContainer.addView(forecastDay, new LinearLayout.LayoutParams(
                    1, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        // text and content description
        summary.setLabel(card.conditionText);
        bindCondition();
        // This must run after the forecast views are added, since it fills child i's temperature
        // from forecast[i].
        setTemperatureUnit(getCard().celsius);
        bindUnitSwitch();

        // This reads the title text set above, so it has to come after setText.
        getTitleTextView().setContentDescription(
                getResources().getString(CardResourceIds.card_accessibility_weather_heading_format,
                        getTitleTextView().getText()));
        // Runs after the label is set, so the description includes the current condition.
        bindSummary();

        // The location icon is removed from the layout when location is unavailable, rather than
        // kept as an empty space.
        locationIcon.setVisibility(getCard().isLocationAvailable() ? View.VISIBLE : View.GONE);
    }

    /**
     * The order goes from narrowest to broadest place. A non-null empty city still wins.
     */
    private String resolveTitle() {
        if (getCard().city != null) {
            return getCard().city;
        } else if (getCard().county != null) {
            return getCard().county;
        } else if (getCard().state != null) {
            return getCard().state;
        } else if (getCard().country != null) {
            return getCard().country;
        }
        return "";
    }

    /**
     * Binds weather condition code to condition text and image
     */
    private void bindCondition() {

        conditionText.setText(getCard().conditionText);

        // Day or night is computed here from the card's times, rather than read from isDay, to
        // pick the condition icon.
        final boolean isInRange = WeatherHelper.isWithinRange(getCard().currentTime, getCard().sunrise, getCard().sunset);

        conditionImage.setImageDrawable(getContext().getResources().getDrawable(
                WeatherHelper.getWeatherIconRes(getCard().conditionCode, isInRange)));

    }

    /**
     * listen/save user celsius/fahrenheit preference
     */
    private void bindUnitSwitch() {

        // Each bind installs a new listener, which replaces the previous one.
        unitSwitch.setOnClickListener(new CelsiusToggleListener(this));
    }

    /**
     * Saves the preference for temperature units
     *
     * @param celsius true if units should be Celsius; false for Fahrenheit.
     */
    void savePreferredUnit(boolean celsius) {
        final SharedPreferences.Editor prefs = CardManager.getInstance().getPrefs().edit();
        // This is the key that WeatherCard.loadCelsiusPref reads, so the next parse starts in the
        // saved unit.
        prefs.putBoolean("yahoocards.com.yahoo.mobile.client.android.weatherSHARED_PREF_CELSIUS", celsius);
        // commit writes synchronously, before the click handler goes on.
        prefs.commit();
    }

    /**
     * Stored values are shown as they are in Celsius, or run through celsiusToFahrenheit
     * otherwise, with the degree sign appended. For example, a stored 20 in Celsius shows "20°".
     * The loop assumes each forecast child at index i was built from forecast[i].
     */
    final void setTemperatureUnit(boolean celsius) {

        updateUnitLabels(celsius);
        updateHighLow(celsius);

        final int curTemp = celsius ? getCard().currentTemp
                : WeatherHelper.celsiusToFahrenheit(getCard().currentTemp);
        currentTempText.setText(String.valueOf(curTemp));

        for (int i = 0; i < forecastContainer.getChildCount(); i++) {
            final TextView dayTemp = TextView.class.cast
                    (forecastContainer.getChildAt(i).findViewById(CardsViewIds.weather_card_forecast_temperature_textview));
            if (celsius) {
                dayTemp.setText(getCard().forecast[i].getTemperature() + "\u00b0");
            }
            else {
                dayTemp.setText(WeatherHelper.celsiusToFahrenheit(getCard().forecast[i].getTemperature())
                        + "\u00b0");
            }
        }
    }

    /**
     * Updates high and low text based on card and unit
     * @param celsius true if units should be Celsius; false for Fahrenheit.
     */
    private void updateHighLow(boolean celsius) {
        // update high and low labels
        if (celsius) {
            highTempText.setText(getCard().highTemp + "\u00b0");
            lowTempText.setText(getCard().lowTemp + "\u00b0");
        }
        else {
            highTempText.setText(
                    WeatherHelper.celsiusToFahrenheit(getCard().highTemp) + "\u00b0");
            lowTempText.setText(
                    WeatherHelper.celsiusToFahrenheit(getCard().lowTemp) + "\u00b0");
        }
    }

    /**
     * Update the 'Celsius' and 'Fahrenheit' labels to highlight selected text
     * @param celsius true if units should be Celsius; false for Fahrenheit.
     */
    private void updateUnitLabels(boolean celsius) {

        if (celsius) {
            styleUnitLabel(celsiusText, true);
            styleUnitLabel(fahrenheitText, false);
        }
        else {
            styleUnitLabel(fahrenheitText, true);
            styleUnitLabel(celsiusText, false);
        }
    }

    /**
     * The selected unit gets the white_20 color and bold. The other unit gets white_50 and normal
     * weight.
     */
    private void styleUnitLabel(final TextView textView, boolean enabled) {

        if (enabled) {
            textView.setTextColor(getResources().getColor(
                    ColorResources.cards_transparent_white_20));
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
        else {
            textView.setTextColor(getResources().getColor(
                    ColorResources.cards_transparent_white_50));
            // Typeface.create derives a normal-weight face from the current one, which may still
            // be bold from an earlier selection.
            textView.setTypeface(Typeface.create(textView.getTypeface(), Typeface.NORMAL));
        }
    }

    /**
     * Update the content description for card bounds depending on the card state.
     */
    final void bindSummary() {
        // The spoken values use the same conversion as the visible texts, so that the description
        // matches the screen.
        summary.setDegrees(card.celsius ? card.currentTemp : WeatherHelper
                .celsiusToFahrenheit(card.currentTemp))
                .setHigh(card.celsius ? card.highTemp : WeatherHelper
                        .celsiusToFahrenheit(card.highTemp))
                .setLow(card.celsius ? card.lowTemp : WeatherHelper
                        .celsiusToFahrenheit(card.lowTemp));

        // The description is set on the current-conditions layout, rather than on the separate
        // text views.
        findViewById(CardsViewIds.weather_card_current_layout).setContentDescription(
                summary.toString());
    }

    @Override
    public void releaseImage() {
        // The bitmap is cleared first. Only a photo URL is then handed to CardManager.cacheImage,
        // with the same scaled dimensions used for loading.
        backgroundImage.setImageBitmap(null);
        if (getCard() != null && getCard().photoUrl != null) {
            final ImageLoadOptions options = CardUtils.createScaledImageOptions(getContext(),
                    getLayoutParams().height, CardUtils.getCardWidth(getContext()));
            CardManager.getInstance().cacheImage(Uri.parse(getCard().photoUrl),
                    options.getDimensions());
        }
    }

    @Override
    public void loadImage() {
        // Only the photo is requested again. A card without a photo URL leaves the background
        // empty here.
        if (getCard() != null && getCard().photoUrl != null) {
            final ImageLoadOptions options = CardUtils.createScaledImageOptions(getContext(),
                    getLayoutParams().height, CardUtils.getCardWidth(getContext()));
            CardManager.getInstance().loadImage(backgroundImage, Uri.parse(getCard().photoUrl),
                    options);
        }
    }
}
