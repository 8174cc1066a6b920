/*
 * Records that article content was scrolled. It sends the article uuid, its category and the
 * native flag, all added to the common parameters.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event created when article content has been scrolled by the user.
 */

final class ArticleContentScrollEvent implements Trackable {
    final String uuid;
    final String articleCategory;
    final boolean isNative;

    ArticleContentScrollEvent(String uuid, String articleCategory, boolean isNative) {
        this.uuid = uuid;
        this.articleCategory = articleCategory;
        this.isNative = isNative;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        // A null category is sent as an empty string, but uuid is put in as given, null included.
        params.put("article_category", articleCategory == null ? "" : articleCategory);
        // The flag is sent as the string "true" or "false", not as a Boolean.
        params.put("is_native", Boolean.toString(isNative));
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_CONTENT_SCROLL, params);
    }
}
