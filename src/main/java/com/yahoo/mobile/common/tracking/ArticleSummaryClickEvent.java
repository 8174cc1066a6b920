/*
 * Records a click on an article summary button. It sends the article uuid, its category, whether
 * it is native and the call-to-action label, all added to the common parameters.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event indicating that a user has clicked on a button of an article summary.
 */
final class ArticleSummaryClickEvent implements Trackable {
    final String uuid;
    final String articleCategory;
    final boolean isNative;
    final CallToAction buttonType;

    ArticleSummaryClickEvent(String uuid, String articleCategory, boolean isNative, CallToAction buttonType) {
        this.uuid = uuid;
        this.articleCategory = articleCategory;
        this.isNative = isNative;
        this.buttonType = buttonType;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        // A null category is sent as an empty string, while uuid goes in unchanged.
        params.put("article_category",articleCategory == null ? "" : articleCategory);
        params.put("is_native", Boolean.toString(isNative));
        // buttonType must be non-null, because its label is read here with no check.
        params.put("button_type", buttonType.getLabel());
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_SUMMARY_CLICK, params);
    }
}
