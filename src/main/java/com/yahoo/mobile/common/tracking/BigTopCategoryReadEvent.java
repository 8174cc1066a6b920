package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates a BigTop Category Read event. This does not differentiate from what category the
 * articles were read.
 */
final class BigTopCategoryReadEvent implements Trackable {
   /**
    * Count of articles cycled through, sent as numArticlesCycled; the category itself is never
    * reported.
    */
   final int numArticlesCycled;
   BigTopCategoryReadEvent(int numArticlesCycled) {
      this.numArticlesCycled = numArticlesCycled;
   }

   @Override
   public void track() {
      Map<String,Object> params = StreamAnalytics.commonParams();
      params.put("numArticlesCycled", numArticlesCycled);
      StreamAnalytics.sendEvent(AnalyticsEvent.STREAM_BIG_TOP_CATEGORY_READ, params);
   }
}
