/*
 * Receives cookies from CookieFetcher and stores the one named B into CookieProvider.cookieHeader
 * as name=value. Other cookies are ignored, and when several B cookies arrive the last one wins.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import java.util.ArrayList;

import org.apache.http.cookie.Cookie;

import com.yahoo.cookie.sync.CookieUpdateListener;

final class CookieSyncListener implements CookieUpdateListener {

    @Override
    public synchronized void onCookiesUpdated(ArrayList<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            if (cookie.getName().equals("B")) {
                CookieProvider.cookieHeader = cookie.getName() + "=" + cookie.getValue();
            }
        }
    }

}
