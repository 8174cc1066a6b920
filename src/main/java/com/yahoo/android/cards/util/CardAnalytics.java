/*
 * Builds analytics events for card interactions and sends each one through the Tracker singleton.
 * Each public log method fixes an event name, action, app, destination and section. Methods with
 * an enum destination go through track, which lowercases it, and the rest call trackRaw with a
 * string. Both reach trackWithLevel, which puts each non-null value into a ParamMap, always adds
 * sb_pos, and logs the event under the space id from getSpaceId. The space id is cached in a
 * static field after it is first read.
 */
package com.yahoo.android.cards.util;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.app.AppBase;

import java.util.Locale;

/**
 * Utility class for measuring card interactions via analytics.
 */
public class CardAnalytics {

    /**
     * Integer.MIN_VALUE marks the space id as not yet read; getSpaceId replaces it with the
     * configured value on first use.
     */
    private static int sCachedSpaceId = Integer.MIN_VALUE;
    private static int sSpaceIdFlag = 0;

    public static final void logCardSwipe(String cardId, int analyticsIndex, int cardShowHistory) {
        // cardShowHistory is sent as sb_sec and analyticsIndex as sb_pos.
        track("sbsdk_cards_navigation", AnalyticsAction.SWIPE, cardId, AnalyticsDestination.CARD_PAGE, String.valueOf(cardShowHistory), analyticsIndex, true);
    }

    public static final void logAppLaunch(String cardId, int analyticsIndex, boolean isInstalled, boolean isDefaultPos) {
        // The destination is app when installed and appstore otherwise; sb_sec is "2" for the
        // default position and "1" otherwise.
        track("sbsdk_cards_app_launch", AnalyticsAction.TAP, cardId, isInstalled ? AnalyticsDestination.APP : AnalyticsDestination.APPSTORE, isDefaultPos ? "2" : "1", analyticsIndex, true);
    }

    public static final void logFullscreenLaunch(String cardId, int analyticsIndex, int cardShowHistory) {
        track("sbsdk_cards_app_launch", AnalyticsAction.TAP, cardId, AnalyticsDestination.FULLSCREEN, String.valueOf(cardShowHistory), analyticsIndex, true);
    }

    public static final void logBrowserLaunch(String cardId, int analyticsIndex) {
        track("sbsdk_cards_app_launch", AnalyticsAction.TAP, cardId, AnalyticsDestination.BROWSER, "1", analyticsIndex, true);
    }

    public static final void logAppPrompt(String cardId, int analyticsIndex, boolean useApp, boolean isDefaultPos) {
        // The position code is the reverse of logAppLaunch here: "0" for the default position, "1"
        // otherwise.
        track("sbsdk_cards_app_prompt", AnalyticsAction.TAP, cardId, useApp ? AnalyticsDestination.YES : AnalyticsDestination.NO, isDefaultPos ? "0" : "1", analyticsIndex, true);
    }

    public static final void logError(String httpCode) {
        // Null action and destination leave sb_act and sb_dest out. The HTTP code goes in sb_sec,
        // sb_pos is 0, and the event is sent as a non-interaction.
        track("sbsdk_cards_error", null, "main", null, httpCode, 0, false);
    }

    // === Settings calls

    public static final void logLocationToggle(boolean locationEnabled) {
        // With no app, destination or section, the event holds only sdk_name, sb_act and sb_pos 0.
        track("sbsdk_cards_location", locationEnabled ? AnalyticsAction.ENABLED : AnalyticsAction.DISABLED, null, null, null, 0, false);
    }

    // === Search and weather calls

    public static final void logSearchShow(int cardShowHistory) {
        // cardShowHistory fills the analyticsIndex slot, so it is sent as sb_pos.
        track("sbsdk_cards_navigation", AnalyticsAction.TAP, "search", AnalyticsDestination.SEARCH_SHOW, null, cardShowHistory, false);
    }

    public static final void logWeatherUnit(int cardShowHistory, boolean cToF) {
        // A true cToF reports celsius_show and false reports fahrenheit_show.
        track("sbsdk_cards_navigation", AnalyticsAction.TAP, "weather", cToF ? AnalyticsDestination.CELSIUS_SHOW : AnalyticsDestination.FAHRENHEIT_SHOW, null, cardShowHistory, false);
    }

    public static final void logFlightDismiss(int cardShowHistory, boolean twentyfourhr, String storeItemId) {
        // Store-item events use trackRaw because their destination is the free-form storeItemId
        // rather than an AnalyticsDestination. The flag picks the 24-hour or the 4-hour dismiss
        // action.
        trackRaw("sbsdk_cards_navigation",(twentyfourhr ? AnalyticsAction.TWENTY_FOUR_HR_DISMISS : AnalyticsAction.FOUR_HR_DISMISS), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightDirections(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.DIRECTIONS), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightReadEmail(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.READEMAIL), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightCheckin(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.CHECKIN), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightViewStatus(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.VIEWSTATUS), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightCallAirline(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.CALLAIRLINE), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightShare(int cardShowHistory, String storeItemId) {
        // Sharing is logged under its own event name, sbsdk_cards_share, with the app action.
        trackRaw("sbsdk_cards_share",(AnalyticsAction.APP), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightContactAirline(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.CONTACTAIRLINE), "flight", storeItemId, null, cardShowHistory, true);
    }

    public static final void logFlightWebsite(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.WEBSITE), "flight", storeItemId, null, cardShowHistory, true);
    }
    // === Event calls

    public static final void logEventPrompt(int cardShowHistory, String storeItemId) {
        // Prompts are display events and are sent with is_interaction false, unlike the taps and
        // dismissals that follow.
        trackRaw("sbsdk_cards_display", AnalyticsAction.PROMPT, "event", storeItemId, null, cardShowHistory, false);
    }

    public static final void logEventTap(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.TAP, "event", storeItemId, null, cardShowHistory, true);
    }

    public static final void logEventDismiss(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.DISMISS, "event", storeItemId, null, cardShowHistory, true);
    }

    public static final void logEventDirections(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.DIRECTIONS, "event", storeItemId, null, cardShowHistory, true);
    }

    public static final void logEventWebsite(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation",(AnalyticsAction.WEBSITE), "event", storeItemId, null, cardShowHistory, true);
    }

    public static final void logEventShare(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_share",(AnalyticsAction.APP), "event", storeItemId, null, cardShowHistory, true);
    }

    public static final void logEventSwipe(int cardShowHistory, String storeItemId, int analyticsIndex) {
        // The swipe index travels as sb_sec, while cardShowHistory fills sb_pos.
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.SWIPE, "event", storeItemId, String.valueOf(analyticsIndex), cardShowHistory, true);
    }

    public static final void logLocalPrompt(int analyticsIndex, String type) {
        trackRaw("sbsdk_cards_display", AnalyticsAction.PROMPT, "local", type, null, analyticsIndex, false);
    }

    public static final void logLocalTap(int analyticsIndex, String storeItemId) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.TAP, "local", storeItemId, null, analyticsIndex, true);
    }

    public static final void logLocalDismiss(int analyticsIndex, String type, String distance) {
        // Type and distance are joined with one space into sb_dest; for example, "cafe" and "2 mi"
        // give "cafe 2 mi".
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.DISMISS, "local", type + " " + distance, null, analyticsIndex, true);
    }

    public static final void logLocalExploreMore(int analyticsIndex, String type, String distance) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.EXPLOREMORE, "local", type + " " + distance, null, analyticsIndex, true);
    }

    public static final void logLocalTapWithLevel(int analyticsIndex, String type, String distance, int level) {
        // This is the one method that passes a real level to trackWithLevel, so only this event
        // carries sb_level.
        trackWithLevel("sbsdk_cards_navigation", AnalyticsAction.TAP, "local", type + " " + distance, null, analyticsIndex, level, true);
    }

    // === Horoscope calls
    public static final void logHoroscopeSettings(int cardShowHistory) {
        track("sbsdk_cards_navigation", AnalyticsAction.TAP, "horoscope", AnalyticsDestination.SETTINGS, null, cardShowHistory, true);
    }

    public static final void logHoroscopeBack(int cardShowHistory, String selectedSign) {
        // The chosen sign is sent as the destination.
        trackRaw("sbsdk_cards_settings", AnalyticsAction.BACK, "horoscope", selectedSign, null, cardShowHistory, true);
    }

    // === Package calls
    public static final void logPackagePrompt(int cardShowHistory, String sources) {
        trackRaw("sbsdk_cards_display", AnalyticsAction.PROMPT, "package", sources, null, cardShowHistory, false);
    }

    public static final void logPackagePromptTap(int cardShowHistory, String sources) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.PROMPT_TAP, "package", sources, null, cardShowHistory, false);
    }

    public static final void logPackageTap(int cardShowHistory, String storeItemId) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.TAP, "package", storeItemId, null, cardShowHistory, true);
    }

    public static final void logPackageDismiss(int cardShowHistory, boolean isDelivered) {
        // The action alone tells delivered from shipped, and the destination is left out.
        trackRaw("sbsdk_cards_navigation",
                isDelivered ? AnalyticsAction.DELIVEREDDISMISS : AnalyticsAction.SHIPDISMISS,
                "package", (String) null, null, cardShowHistory, true);
    }

    public static final void logPackageSwipe(int cardShowHistory, String storeItemId, int analyticsIndex) {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.SWIPE, "package", storeItemId, String.valueOf(analyticsIndex), cardShowHistory, true);
    }

    // === Sports calls
    public static final void logSportsSettings(int cardShowHistory) {
        track("sbsdk_cards_navigation", AnalyticsAction.TAP, "sports", AnalyticsDestination.SETTINGS, "0", cardShowHistory, true);
    }

    public static final void logSportsSettingsBack(int cardShowHistory, int selectedIndex) {
        // The selected index is sent as sb_sec.
        track("sbsdk_cards_settings", AnalyticsAction.BACK, "sports", AnalyticsDestination.SETTINGS, String.valueOf(selectedIndex), cardShowHistory, true);
    }

    public static final void logSportsSearch(int cardShowHistory) {
        track("sbsdk_cards_navigation", AnalyticsAction.TAP, "sports", AnalyticsDestination.SEARCH, null, cardShowHistory, true);
    }

    public static final void logSportsSearchBack(int cardShowHistory) {
        track("sbsdk_cards_navigation", AnalyticsAction.BACK, "sports", AnalyticsDestination.SEARCH, null, cardShowHistory, true);
    }

    public static final void logSportsLoginPrompt(int cardShowHistory) {
        track("sbsdk_cards_app_launch", AnalyticsAction.TAP, "sports", AnalyticsDestination.SPORTS_LOGIN_PROMPT, "0", cardShowHistory, true);
    }

    // === Sidebar calls

    public static final void logSidebarToCardsSettings() {
        // App and destination are swapped between this method and the next, to record which way
        // the user moved.
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.TAP, "sidebar", "cards_settings", null, 0, true);
    }

    public static final void logCardsSettingsToSidebar() {
        trackRaw("sbsdk_cards_navigation", AnalyticsAction.TAP, "cards_settings", "sidebar", null, 0, true);
    }

    // === Reorder Cards calls

    public static final void logCardMove(String cardId, int analyticsIndex, int oldPosition, boolean isLongPress) {
        // A long press maps to longpress with destination card_page, and a drag maps to drag with
        // destination sidebar. The old position goes in sb_sec and analyticsIndex in sb_pos.
        track("sbsdk_cards_move",
                isLongPress ? AnalyticsAction.LONGPRESS : AnalyticsAction.DRAG,
                cardId,
                isLongPress ? AnalyticsDestination.CARD_PAGE : AnalyticsDestination.SIDEBAR,
                String.valueOf(oldPosition),
                analyticsIndex, true);
    }

    public static final void logSettingsTap(String cardId, int position) {
        // The settings position becomes the section, and sb_pos is fixed at 0.
        trackRaw("sbsdk_cards_settings", AnalyticsAction.TAP, cardId, (String) null,
                String.valueOf(position), 0, true);

    }

    // === Analytics logging
    private static void track(String name,
                              AnalyticsAction action,
                              String app,
                              AnalyticsDestination destination,
                              String app_sec,
                              int analyticsIndex,
                              boolean is_interaction) {
        // Locale.US keeps case mapping independent of the device locale, so SEARCH_SHOW always
        // becomes search_show.
        String dest = (null != destination) ? destination.name().toLowerCase(Locale.US) : null;

        trackRaw(name, action, app, dest, app_sec, analyticsIndex, is_interaction);
    }

    private static void trackRaw(String name, AnalyticsAction action, String app,
            String dest, String app_sec, int analyticsIndex, boolean is_interaction) {
        // Integer.MAX_VALUE is the no-level sentinel that trackWithLevel checks before adding
        // sb_level.
        trackWithLevel(name, action, app, dest, app_sec, analyticsIndex, Integer.MAX_VALUE, is_interaction);
    }

    private static void trackWithLevel(String name,
            AnalyticsAction action,
            String app,
            String dest,
            String app_sec,
            int analyticsIndex,
            int level,
            boolean is_interaction) {

        // sdk_name is added with put, while each optional field is added with putParam and only
        // when it is non-null.
        ParamMap params = new ParamMap();
        params.put("sdk_name", "cards");
        if (null != action) {
            // The lowercased constant name is used, so TWENTY_FOUR_HR_DISMISS is sent as
            // twenty_four_hr_dismiss.
            params.putParam("sb_act", action.name().toLowerCase(Locale.US));
        }
        if (null != app) {
            params.putParam("sb_app", app);
        }
        if (null != dest) {
            params.putParam("sb_dest", dest);
        }
        if (null != app_sec) {
            params.putParam("sb_sec", app_sec);
        }
        // Integer.MAX_VALUE means no level was given
        if (Integer.MAX_VALUE != level) {
            params.putParam("sb_level", level);
        }
        // sb_pos is always present and is 0 when the caller has no position.
        params.put("sb_pos", analyticsIndex);
        // The debug line is formatted only when the logger allows this tag at level 2, which
        // avoids the formatting cost otherwise.
        if (Logger.isLoggable("YWA-Analytics", 2))
            Logger.logWtf("YWA-Analytics", String.format("YWA event: %1$s %2$s", name, params));

        Tracker.getInstance().logEvent(name, getSpaceId(), is_interaction, params, 3);
    }

    public static int getSpaceId() {
        // Only values below -1, including the initial Integer.MIN_VALUE, trigger a read, so a
        // stored value of -1 or more is reused without another read.
        if (sCachedSpaceId < -1)
            sCachedSpaceId = AppBase.getInt("YI13N_CARDS_MODULE_SPACEID");
        // Any value that is not positive falls back to the built-in default space id.
        return sCachedSpaceId > 0 ? sCachedSpaceId : 980778380;
    }
}
