/*
 * Reports a temperature unit toggle: track adds degreeUnitAfter as degree_unit_after to the common
 * parameters and sends the weather degree click event.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class WeatherDegreeClickEvent implements Trackable {
    final String degreeUnitAfter;

    WeatherDegreeClickEvent(String degreeUnitAfter) {
        this.degreeUnitAfter = degreeUnitAfter;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("degree_unit_after", degreeUnitAfter);
        StreamAnalytics.sendEvent(AnalyticsEvent.STREAM_BIG_TOP_WEATHER_DEGREE_CLICK, params);
    }
}
