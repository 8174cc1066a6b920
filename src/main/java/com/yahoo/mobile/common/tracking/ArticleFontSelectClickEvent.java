/*
 * Sends a font-size selection click with a font_size parameter added to the common parameters.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event generated when a font size option is selected.
 */

final class ArticleFontSelectClickEvent implements Trackable {
    final int option;

    ArticleFontSelectClickEvent(int option) {
        this.option = option;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        String fontSize = "medium";
        switch (option) {
        }
        params.put("font_size", fontSize);
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_FONT_SELECT_CLICK, params);
    }
}
