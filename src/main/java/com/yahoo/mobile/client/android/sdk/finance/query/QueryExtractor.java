package com.yahoo.mobile.client.android.sdk.finance.query;

import java.util.List;

/**
 * A parsed response that hands out its items.
 */
public interface QueryExtractor<T> {

    List<T> extract();

    T[] extractDbParams();
}
