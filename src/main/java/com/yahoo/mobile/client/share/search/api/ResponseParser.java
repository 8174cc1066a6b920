/*
 * Turns raw response bytes and response headers into a value of type T.
 */
package com.yahoo.mobile.client.share.search.api;

import java.util.Map;

public interface ResponseParser<T> {
    T parse(byte[] responseBytes, Map<String, String> responseHeaders);
}
