/*
 * Receives a loaded layout body, or null when the request failed or the body did not pass the
 * signature check.
 */
package com.yahoo.mobile.client.share.android.ads.core.util;

public interface LoadCallback {

    void onLoaded(byte[] body);
}
