/*
 * Reports an article read. track adds the stream category, taken from the stored context when
 * track runs, plus the uuid and the list position as a string (3 becomes "3"), then sends
 * ARTICLE_CONTENT_READ with the flag set to true.
 */
package com.yahoo.mobile.common.tracking;

import android.content.Context;

import java.util.Map;

final class ArticleReadEvent implements Trackable {
    final Context context;
    final String uuid;
    final int position;

    ArticleReadEvent(Context context, String uuid, int position) {
        this.context = context;
        this.uuid = uuid;
        this.position = position;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("stream_category", StreamAnalytics.streamCategory(context));
        params.put("uuid", uuid);
        params.put("position", Integer.toString(position));

        StreamAnalytics.sendEventWithParamsFlag(AnalyticsEvent.ARTICLE_CONTENT_READ, params, true);
    }
}
