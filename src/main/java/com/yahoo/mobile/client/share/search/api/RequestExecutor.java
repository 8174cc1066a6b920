/*
 * Declares a request call that takes a ResponseParser and a ResponseCallback for type T and
 * returns an Object that cancel accepts.
 */
package com.yahoo.mobile.client.share.search.api;

import java.util.Map;

public interface RequestExecutor {
    <T> Object execute(String oauth, int method, Map<String, String> parameters, byte[] body, ResponseCallback<T> callback, ResponseParser<T> parser, int timeout, String tag);
    void cancel(Object requestId);
}
