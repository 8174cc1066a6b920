/*
 * Lists event destinations; CardAnalytics.track lowercases the chosen constant's name with
 * Locale.US into sb_dest.
 */
package com.yahoo.android.cards.util;

enum AnalyticsDestination {
    APPSTORE,
    APP,
    BROWSER,
    VIDEO,
    CARD_PAGE,
    SETTINGS,
    YES,
    NO,
    SEARCH_SHOW,
    SEARCH_HIDE,
    CELSIUS_SHOW,
    FAHRENHEIT_SHOW,
    SEARCH,
    FULLSCREEN,
    SPORTS_LOGIN_PROMPT,
    SIDEBAR,
}
