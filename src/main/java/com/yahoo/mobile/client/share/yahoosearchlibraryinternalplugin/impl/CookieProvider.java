/*
 * Returns a SHA-1 hex digest of the cached cookie header. The cache is refreshed from CookieStore,
 * or, when the store is empty, a CookieFetcher is started whose listener fills the header later.
 */
package com.yahoo.mobile.client.share.yahoosearchlibraryinternalplugin.impl;

import android.content.Context;

import com.yahoo.cookie.sync.CookieFetcher;
import com.yahoo.mobile.client.share.search.util.CookieStore;
import com.yahoo.mobile.client.share.search.util.TextHashUtils;

public class CookieProvider {

    static String cookieHeader = null;

    public static String getCookie(Context context) {
        if (!CookieStore.hasCookies()) {
            // The fetch is not awaited, so this call passes whatever cookieHeader held before to
            // the hash, which is null on a first call.
            CookieFetcher.fetchCookies(context, new CookieSyncListener());
        } else {
            cookieHeader = CookieStore.getCookies().get("B");
        }
        return TextHashUtils.sha1Hex(cookieHeader);
    }

    public static final byte[] encodedData = new byte[64];

}
