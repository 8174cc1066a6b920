/*
 * Sends an article back-button click to StreamAnalytics. It adds two values to the common
 * parameters: the stream category, worked out from the stored Context when track() runs, and the
 * label of the NavOrigin given for the button.
 */
package com.yahoo.mobile.common.tracking;

import android.content.Context;

import java.util.Map;

/**
 * Event is generated when the back button is clicked.
 */
final class ArticleBackButtonClickEvent implements Trackable {
    final Context context;
    final NavOrigin backButtonType;

    ArticleBackButtonClickEvent(Context context, NavOrigin backButtonType) {
        this.context = context;
        this.backButtonType = backButtonType;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        params.put("stream_category", StreamAnalytics.streamCategory(context));
        // backButtonType must be non-null, because its label is read here with no check.
        params.put("back_button_type", backButtonType.getLabel());
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_BACK_BUTTON_CLICK, params);
    }
}
