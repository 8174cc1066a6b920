package com.yahoo.cookie.sync;

import android.content.Context;
import android.webkit.CookieManager;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

import java.util.ArrayList;

/**
 * Stand-in for the cookie-sync library (an internal library, not served). The library shares the
 * browser cookies of the yahoo.com domain between apps; here they are read from this app's own
 * cookie store and handed to the listener.
 */
public class CookieFetcher {
    public static void fetchCookies(Context context, CookieUpdateListener listener) {
        ArrayList<Cookie> cookies = new ArrayList<Cookie>();
        String header = CookieManager.getInstance().getCookie("https://www.yahoo.com");
        if (header != null) {
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    BasicClientCookie cookie = new BasicClientCookie(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    cookie.setDomain(".yahoo.com");
                    cookies.add(cookie);
                }
            }
        }
        listener.onCookiesUpdated(cookies);
    }
}
