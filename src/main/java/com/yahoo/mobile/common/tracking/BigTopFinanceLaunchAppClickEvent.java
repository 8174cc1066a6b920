package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event to track when the user clicks to launch the finance app from the big top view.
 */
final class BigTopFinanceLaunchAppClickEvent implements Trackable {

    @Override
    public void track() {
        // There are no fields, so the event carries only the common params and one instance can be
        // reused.
        Map<String, Object> data = StreamAnalytics.commonParams();
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_BIG_TOP_FINANCE_LAUNCH_APP_CLICK,
                data);
    }

}
