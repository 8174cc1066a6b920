/*
 * Sends STREAM_BIG_TOP_CATEGORY_READ with only the common parameters, through the flagged send
 * method with the flag set to true.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class CategoryReadEvent implements Trackable {

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        StreamAnalytics.sendEventWithParamsFlag(AnalyticsEvent.STREAM_BIG_TOP_CATEGORY_READ,
                params, true);
    }
}
