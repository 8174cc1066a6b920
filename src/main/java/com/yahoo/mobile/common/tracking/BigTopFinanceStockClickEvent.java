package com.yahoo.mobile.common.tracking;

import java.util.Map;

/**
 * Event to track when a stock is clicked in the BigTop finance view.
 */
final class BigTopFinanceStockClickEvent implements Trackable {
    final String symbol;

    BigTopFinanceStockClickEvent(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public void track() {
        Map<String, Object> data = StreamAnalytics.commonParams();
        // The stock symbol is the only event-specific parameter, stored under the key symbol.
        data.put("symbol", symbol);
        StreamAnalytics.sendEventWithParams(AnalyticsEvent.STREAM_BIG_TOP_FINANCE_STOCK_CLICK, data);
    }
}
