/*
 * Writes a fixed GG cookie for a target URL through the WebView CookieManager and flushes it with
 * CookieSyncManager. BrowserWebViewClient calls it for each URL it lets the WebView load.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser.web;

import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CookieHelper {

    public static void setGgCookie(final String targetUrl) {
        // Both timestamps and the expiry date are fixed far in the future
        final Date expirationDate = new Date(2000000000000L);
        final DateFormat dateFormatter = new SimpleDateFormat(
                "dd MMM yyyy kk:mm:ss z", Locale.US);
        dateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        StringBuilder cookieVal = new StringBuilder();
        cookieVal.append("GG=ggts=");
        // 1000l*2000000l is 2000000000, so the cookie reads
        // GG=ggts=2000000000&mail_ggts=2000000000; path=/; expires= followed by the formatted
        // expiry.
        cookieVal.append(String.valueOf(1000l*2000000l));
        cookieVal.append("&mail_ggts=");
        cookieVal.append(String.valueOf(1000l*2000000l));
        
        cookieVal.append("; path=/; expires=");
        cookieVal.append(dateFormatter.format(expirationDate));

        // Any exception is only logged, so navigation goes on without the cookie; one example is
        // CookieSyncManager.getInstance throwing IllegalStateException when createInstance has not
        // run.
        try {
            final CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(targetUrl, cookieVal.toString());
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            Log.w("GG", "GG cookie not set");
        }
    }
}
