/*
 * Sends STREAM_BIG_TOP_WEATHER_READ with only the common parameters, through the flagged send
 * method with true.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class WeatherReadEvent implements Trackable {

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        StreamAnalytics.sendEventWithParamsFlag(AnalyticsEvent.STREAM_BIG_TOP_WEATHER_READ,
                params, true);
    }
}
