/*
 * Sends ARTICLE_CONTENT_READ with only the common parameters, through sendEvent rather than
 * sendEventWithParams.
 */
package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates an Article Content Read event.
 */

final class ArticleContentReadEvent implements Trackable {

   ArticleContentReadEvent() {}

   @Override
   public void track() {
      Map<String, Object> params = StreamAnalytics.commonParams();
      StreamAnalytics.sendEvent(AnalyticsEvent.ARTICLE_CONTENT_READ, params);
   }
}
