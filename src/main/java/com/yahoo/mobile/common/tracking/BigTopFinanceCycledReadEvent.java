package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates a BigTop Finance Read event. This event indicates how many finance articles that a user
 * read.
 */
final class BigTopFinanceCycledReadEvent implements Trackable {
   final int numArticlesCycled;

   BigTopFinanceCycledReadEvent(int numArticlesCycled) {
      this.numArticlesCycled = numArticlesCycled;
   }

   @Override
   public void track() {
      Map<String,Object> params = StreamAnalytics.commonParams();
      params.put("numArticlesCycled", numArticlesCycled);
      // Shares STREAM_BIG_TOP_FINANCE_READ with BigTopFinanceReadEvent; only this one carries
      // numArticlesCycled and uses sendEvent.
      StreamAnalytics.sendEvent(AnalyticsEvent.STREAM_BIG_TOP_FINANCE_READ, params);
   }
}
