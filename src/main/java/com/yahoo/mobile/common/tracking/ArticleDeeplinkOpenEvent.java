/*
 * Reports that an article was opened from a deep link. track copies the common parameters, adds
 * the article uuid and deeplink_src, and sends ARTICLE_DEEPLINK_OPEN through
 * StreamAnalytics.sendEvent.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class ArticleDeeplinkOpenEvent implements Trackable {
    final String uuid;
    final String deeplinkSource;

    ArticleDeeplinkOpenEvent(String uuid, String deeplinkSource) {
        this.uuid = uuid;
        this.deeplinkSource = deeplinkSource;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        params.put("deeplink_src", deeplinkSource);

        StreamAnalytics.sendEvent(AnalyticsEvent.ARTICLE_DEEPLINK_OPEN, params);
    }
}
