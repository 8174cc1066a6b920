/*
 * Records a swipe between articles. It sends the article uuid, with null turned into an empty
 * string, and the isNext flag as the string "true" or "false".
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

final class ArticleContentSwipeEvent implements Trackable {

   final String uuid;
   final boolean isNext;
   ArticleContentSwipeEvent(String uuid, boolean isNext) {
      this.uuid = uuid;
      this.isNext = isNext;
   }

   @Override
   public void track() {
      Map<String,Object> params = StreamAnalytics.commonParams();
      params.put("uuid", uuid == null ? "" : uuid);
      params.put("is_next", Boolean.toString(isNext));
      StreamAnalytics.sendEventWithParams(AnalyticsEvent.ARTICLE_CONTENT_SWIPE, params);
   }
}
