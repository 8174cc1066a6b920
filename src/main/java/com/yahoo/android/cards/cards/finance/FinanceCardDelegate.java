/*
 * Callback a finance card uses to report refreshed data or an error.
 */
package com.yahoo.android.cards.cards.finance;

public interface FinanceCardDelegate {

    void onCardUpdated(FinanceCard card);

    void onCardError(String msg);
}
