/*
 * The data sources fetchFinanceData can request for a finance card.
 */
package com.yahoo.android.cards.cards.finance;

public enum FinanceCardType {
    USER_WATCH_LIST, MARKET_MOVERS, CUSTOM_QUOTES
}
