/*
 * Reports a launch-app tap in the news digest. track adds the position as an Integer and the
 * CallToAction constant under button_type, then sends the launch event through sendEvent.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class NewsDigestLaunchAppEvent implements Trackable {
    final int position;
    final CallToAction buttonType;

    NewsDigestLaunchAppEvent(int position, CallToAction buttonType) {
        this.position = position;
        this.buttonType = buttonType;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("position", position);
        params.put("button_type", buttonType);
        StreamAnalytics.sendEvent(AnalyticsEvent.STREAM_BIG_TOP_NEWS_DIGEST_LAUNCH_APP_CLICK, params);
    }
}
