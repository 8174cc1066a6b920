/*
 * Sends STREAM_BIG_TOP_WEATHER_LAUNCH_APP_CLICK through sendEvent with only the common parameters.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class WeatherLaunchAppClickEvent implements Trackable {

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        StreamAnalytics.sendEvent(AnalyticsEvent.STREAM_BIG_TOP_WEATHER_LAUNCH_APP_CLICK, params);
    }
}
