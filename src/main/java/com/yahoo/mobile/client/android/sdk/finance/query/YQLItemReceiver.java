package com.yahoo.mobile.client.android.sdk.finance.query;

import java.util.List;

/**
 * Gets the items of a query, or its failure.
 */
public interface YQLItemReceiver<T> {

    void onReceive(YQLQuery<T> query, List<T> items, long clientTimeMS, long serverTimeMS);

    void onError(YQLQuery<T> query, Exception error);
}
