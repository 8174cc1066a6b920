/*
 * Sends an article share click with the article uuid added to the common parameters. The uuid is
 * stored at construction and read only when track() runs.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates an article share event with click action type
 */
final class ArticleShareClickEvent implements Trackable {
    final String uuid;

    ArticleShareClickEvent(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_SHARE_CLICK, params);
    }
}
