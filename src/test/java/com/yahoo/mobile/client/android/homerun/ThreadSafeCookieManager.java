package com.yahoo.mobile.client.android.homerun;

import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCookieManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's cookie store (robolectric.properties), made thread-safe as Android's CookieManager is:
 * the app's start sets the account's cookies on the main thread while the browser-cookie callback sets
 * the B cookie from its own, and Robolectric's store, a plain list, then throws a
 * ConcurrentModificationException. The store is still the one that Robolectric resets after each test.
 */
@Implements(CookieManager.class)
public class ThreadSafeCookieManager extends ShadowCookieManager {

    @Implementation
    protected static synchronized CookieManager getInstance() {
        if (!(ReflectionHelpers.getStaticField(ShadowCookieManager.class, "cookieManager") instanceof Locked)) {
            ReflectionHelpers.setStaticField(ShadowCookieManager.class, "cookieManager", new Locked());
        }
        return ReflectionHelpers.getStaticField(ShadowCookieManager.class, "cookieManager");
    }

    /** Each call that the app makes holds the store's lock. */
    static class Locked extends RoboCookieManager {
        @Override
        public synchronized void setCookie(String url, String value) {
            super.setCookie(url, value);
        }

        @Override
        public synchronized String getCookie(String url) {
            return super.getCookie(url);
        }

        @Override
        public synchronized void removeExpiredCookie() {
            super.removeExpiredCookie();
        }
    }
}
