package com.yahoo.mobile.client.android.snoopy;

/**
 * Receives the bcookie, or the error that kept it from being read.
 */
public interface CookieCallback {

    void onCookieReceived(String bcookie, ErrorCode error);
}
