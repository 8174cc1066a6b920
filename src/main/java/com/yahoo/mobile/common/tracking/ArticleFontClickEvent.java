package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event that is generated when the user has clicked on the font button.
 */
final class ArticleFontClickEvent implements Trackable {

    ArticleFontClickEvent() {}

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        // Only the common params are sent; the chosen size is reported by
        // ArticleFontSelectClickEvent.
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_FONT_CLICK, params);
    }
}
