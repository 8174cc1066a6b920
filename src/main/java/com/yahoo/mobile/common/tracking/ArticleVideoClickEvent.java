/*
 * Reports a video click inside an article. track adds the uuid and the stream category, looked up
 * from the stored context when track runs, and then sends ARTICLE_VIDEO_CLICK.
 */
package com.yahoo.mobile.common.tracking;

import android.content.Context;

import java.util.Map;

final class ArticleVideoClickEvent implements Trackable {
    final String uuid;
    final Context context;

    ArticleVideoClickEvent(String uuid, Context context) {
        this.uuid = uuid;
        this.context = context;
    }

    @Override
    public void track() {
        Map<String, Object> params = StreamAnalytics.commonParams();
        params.put("uuid", uuid);
        params.put("stream_category", StreamAnalytics.streamCategory(context));

        StreamAnalytics.sendEvent(AnalyticsEvent.ARTICLE_VIDEO_CLICK, params);
    }
}
