package com.yahoo.mobile.client.android.sdk.finance.network;

import java.util.List;

/**
 * Gets the data a FinanceClient call fetched. A stored answer comes first with isCached true;
 * the fresh one follows with false.
 */
public interface DataReceiver<T> {

    void didReceiveData(List<T> data, boolean isCached);

    void didFailToReceiveData();
}
