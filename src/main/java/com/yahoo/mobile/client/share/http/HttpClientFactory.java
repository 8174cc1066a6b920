package com.yahoo.mobile.client.share.http;

import org.apache.http.impl.client.AbstractHttpClient;

/**
 * Defines an interface for factories that create Apache HTTP clients.
 * 
 */
public interface HttpClientFactory {

    /**
     * @return A new Apache HTTP client.
     */
    public AbstractHttpClient newClient();
}
