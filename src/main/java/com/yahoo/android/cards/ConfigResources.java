package com.yahoo.android.cards;

/**
 * The cards library's boolean settings (res/values/cards.xml), named for the code that reads them.
 */
public final class ConfigResources {
    public static final int config_cardLandscapeSupport = R.bool.config_cardLandscapeSupport;
    public static final int is_tablet = R.bool.is_tablet;
    public static final int config_cardEnableCardListExpirationConfiguration = R.bool.config_cardEnableCardListExpirationConfiguration;
    public static final int config_cardWeatherCelsius = R.bool.config_cardWeatherCelsius;
}
