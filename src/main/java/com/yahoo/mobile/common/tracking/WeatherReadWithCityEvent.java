/*
 * Reports the weather read event with details: track adds city and degree_unit to the common
 * parameters and sends STREAM_BIG_TOP_WEATHER_READ through sendEventWithParams, not the flagged
 * method that WeatherReadEvent uses.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class WeatherReadWithCityEvent implements Trackable {
    final String city;
    final String degreeUnit;

    WeatherReadWithCityEvent(String city, String degreeUnit) {
        this.city = city;
        this.degreeUnit = degreeUnit;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("city", city);
        params.put("degree_unit", degreeUnit);
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_BIG_TOP_WEATHER_READ, params);
    }
}
