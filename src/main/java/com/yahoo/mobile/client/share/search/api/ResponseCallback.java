/*
 * Receives either a parsed response of type T or a SearchError.
 */
package com.yahoo.mobile.client.share.search.api;

import com.yahoo.mobile.client.share.search.SearchError;

public interface ResponseCallback<T> {
    void onSuccess(T response);
    void onError(SearchError error);
}
