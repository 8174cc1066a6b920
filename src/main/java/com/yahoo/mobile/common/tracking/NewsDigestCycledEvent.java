/*
 * Reports how many digest articles were cycled through: track adds numArticlesCycled as an Integer
 * to the common parameters and sends the NEWS_DIGEST_READ event through sendEventWithParams.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class NewsDigestCycledEvent implements Trackable {
    final int articleCount;

    NewsDigestCycledEvent(int articleCount) {
        this.articleCount = articleCount;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("numArticlesCycled", articleCount);
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_BIG_TOP_NEWS_DIGEST_READ, params);
    }
}
