/*
 * Records a click on a stream article. It sends the uuid, the content-type label, the stream
 * category worked out from the stored Context at track time, and the call-to-action label.
 */
package com.yahoo.mobile.common.tracking;

import android.content.Context;

import java.util.Map;

/**
 * Event sent when an article in the stream is clicked.
 */
final class StreamArticleClickEvent implements Trackable {
    final String uuid;
    final ContentType clickType;
    final Context context;
    final CallToAction buttonType;
    StreamArticleClickEvent(String uuid, ContentType clickType, Context c, CallToAction buttonType) {
        this.uuid = uuid;
        this.clickType = clickType;
        this.context = c;
        this.buttonType = buttonType;
    }

    @Override
    public void track() {
        Map<String,Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        // Both clickType and buttonType must be non-null, because their labels are read with no
        // check.
        params.put("click_type", clickType.getLabel());
        params.put("stream_category", StreamAnalytics.streamCategory(context));
        params.put("button_type", buttonType.getLabel());
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_ARTICLE_CLICK, params);
    }
}
