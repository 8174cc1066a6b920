/*
 * Reports a plain news digest read with only the common parameters, sent by the flagged method
 * with true, unlike NewsDigestCycledEvent.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class NewsDigestReadEvent implements Trackable {

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        StreamAnalytics.sendEventWithParamsFlag(AnalyticsEvent.STREAM_BIG_TOP_NEWS_DIGEST_READ,
                params, true);
    }
}
