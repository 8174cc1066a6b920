/*
 * Overrides how a CPC ad opens its action URL: copies the ad context's cookie into the WebView
 * cookie store, then starts the mini browser activity with sharing disabled and the ad unit's
 * label as sid.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.loader.CpcAd;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

public class MiniBrowserAction extends CpcAd {
    @Override
    protected void launchUrl(Context context, AdContext adContext,
            String actionUrl, AdSource impactVar) {
        String old = adContext.getCookie();
        // With no cookie the cookie store is left untouched and the browser still opens.
        if (old != null) {
            // CookieSyncManager.createInstance has to run before CookieManager is used on older
            // Android releases.
            CookieSyncManager.createInstance(context);
            CookieManager cm = CookieManager.getInstance();
            cm.setAcceptCookie(true);
            cm.setCookie(".portal.example", old);
        }
        Intent i = YMobileMiniBrowserActivity.createIntent(context, actionUrl);
        i.putExtra("Disable_Sharing", true);
        // impactVar and its ad unit must be non-null, or this throws NullPointerException.
        i.putExtra("sid", impactVar.getAdUnit().getLabel());
        context.startActivity(i);
    }
}
