package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Creates a BigTop Finance Read event. This indicates that a BigTop Finance Article was READ.
 */
final class BigTopFinanceReadEvent implements Trackable {

   BigTopFinanceReadEvent() {}

   @Override
   public void track() {
      Map<String, Object> params = StreamAnalytics.commonParams();
      // The only event here sent through sendEventWithParamsFlag, with the flag set to true.
      StreamAnalytics.sendEventWithParamsFlag(AnalyticsEvent.STREAM_BIG_TOP_FINANCE_READ, params, true);
   }
}
