/*
 * Lists the user actions that card analytics events report; CardAnalytics lowercases a constant's
 * name into the sb_act value. Each constant also holds analyticsName, which is its own name unless
 * a string is given.
 */
package com.yahoo.android.cards.util;

enum AnalyticsAction {
    TAP,
    SWIPE,
    ENABLED,
    DISABLED,
    BACK,
    DRAG,
    LONGPRESS,
    APP,
    DIRECTIONS,
    CHECKIN,
    CONTACTAIRLINE,
    CALLAIRLINE,
    VIEWSTATUS,
    READEMAIL,
    TWENTY_FOUR_HR_PROMPT("24hrprompt"),
    FOUR_HR_PROMPT("4hrprompt"),
    TWENTY_FOUR_HR_TAP("24hrtap"),
    FOUR_HR_TAP("4hrtap"),
    TWENTY_FOUR_HR_DISMISS("24hrdismiss"),
    FOUR_HR_DISMISS("4hrdismiss"),
    PROMPT,
    PROMPT_TAP,
    DISMISS,
    EXPLOREMORE,
    WEBSITE,
    SHIPDISMISS,
    DELIVEREDDISMISS,;

    String analyticsName;

    AnalyticsAction() {
        this.analyticsName = name();
    }

    AnalyticsAction(String name) {
        this.analyticsName = name;
    }

}
