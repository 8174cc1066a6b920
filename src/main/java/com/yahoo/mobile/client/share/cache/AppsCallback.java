/*
 * Receives the parsed applications response, or the exception that stopped the fetch.
 */
package com.yahoo.mobile.client.share.cache;

import com.yahoo.mobile.client.share.eyc.model.EycResponse;

public interface AppsCallback<T extends EycResponse<?>> {
    public void onSuccess(T response);
    public void onError(EycException exception);
}
