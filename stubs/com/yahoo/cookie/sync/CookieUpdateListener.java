package com.yahoo.cookie.sync;

import org.apache.http.cookie.Cookie;

import java.util.ArrayList;

/**
 * Stand-in for the cookie-sync library (an internal library, not served): told the cookies that
 * the apps on the device share.
 */
public interface CookieUpdateListener {
    void onCookiesUpdated(ArrayList<Cookie> cookies);
}
