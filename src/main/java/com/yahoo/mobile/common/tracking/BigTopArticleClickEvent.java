package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates a BigTop Article Click Event. This does not track the category of the article.
 */
final class BigTopArticleClickEvent implements Trackable {
   /**
    * The article uuid and its position are the only event-specific values; no category is
    * included.
    */
   final String uuid;
   final int position;
   BigTopArticleClickEvent(String uuid, int position) {
      this.uuid = uuid;
      this.position = position;
   }

   @Override
   public void track() {
      Map<String,Object> params = StreamAnalytics.commonParams();
      params.put("uuid", uuid);
      params.put("position", position);
      StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_BIG_TOP_ARTICLE_CLICK, params);
   }
}
