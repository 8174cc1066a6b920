/*
 * Abstract account base that applies a signed-in account's cookies and reports account events to
 * registered listeners. onCookieUpdated builds Y, T and optional B entries from the subclass
 * getters; when that map is non-empty it writes the entries into the WebView cookie store,
 * forwards them to tracking and persists them through CookieUtils, and then notifies listeners.
 * saveCookies instead clears stored cookies, reinstalls only B, cancels pending network requests,
 * sets a one-shot flag that shouldClearCache reads and resets, and then notifies listeners.
 */
package com.yahoo.doubleplay.account;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.common.net.VolleyQueueManager;
import com.yahoo.mobile.common.util.AppStoreHelper;
import com.yahoo.mobile.common.util.CookieUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class AccountAdapter {

    /**
     * Duplicates are allowed and null entries are skipped when listeners are notified;
     * removeListener drops every entry identical to its argument.
     */
    private final List<AccountListener> listeners = new ArrayList<AccountListener>();
    /**
     * Holds the application context, so an Activity passed to the constructor is not retained.
     */
    private Context appContext;
    private boolean cookiesChanged;

    public AccountAdapter(Context context) {
        this.appContext = context.getApplicationContext();
    }

    protected Context getContext() {
        return appContext;
    }

    public void addListener(AccountListener listener) {
        listeners.add(listener);
    }

    protected void onCookieUpdated(String username) {
        HashMap<String, String> pairs = buildCookieMap();

        // The map is empty when Y or T is missing or too short; listeners are still notified below
        // even though nothing was written.
        if (!pairs.isEmpty()) {
            syncCookies(pairs);
            trackCookies(pairs);
            CookieUtils.saveCookies(pairs);
        }

        for (AccountListener listener : listeners) {
            if (listener != null) {
                listener.onCookieUpdated(username);
            }
        }
    }

    protected void onError(int errorCode, String errorMessage) {
        for (AccountListener listener : listeners) {
            if (listener != null) {
                listener.onError(errorCode, errorMessage);
            }
        }
    }

    protected void saveCookies() {
        // setBCookie runs CookieUtils.clearCookies first, so after this only the B cookie is
        // written back.
        setBCookie(getBCookie());
        cookiesChanged = true;
        // Requests tagged SAVED and news feed requests are cancelled before listeners receive
        // onCookiesSaved.
        VolleyQueueManager.cancelByTag("SAVED");
        VolleyQueueManager.cancelNewsFeedRequests();
        for (AccountListener listener : listeners) {
            if (listener != null) {
                listener.onCookiesSaved();
            }
        }
    }

    /** True once after saveCookies: the cached stream was fetched with the previous account's cookies. */
    public boolean shouldClearCache() {
        boolean clear = cookiesChanged;
        cookiesChanged = false;
        return clear;
    }

    protected void setBCookie(String b) {
        // The map is built before the null check but is only used when b is set; with b "abc" the
        // stored value is "abc; path=/; domain=.news-portal.example".
        HashMap<String, String> bCookieMap = new HashMap<String, String>();
        bCookieMap.put("B", b + "; path=/; domain=.news-portal.example");
        // Clears persisted cookies even when b is null, which then leaves no B cookie at all.
        CookieUtils.clearCookies();
        if (b == null) {
            return;
        }
        trackCookies(bCookieMap);
        syncCookies(bCookieMap);
    }

    private void trackCookies(HashMap<String, String> pairs) {
        Iterator<Map.Entry<String, String>> iter = pairs.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> next = iter.next();
            String key = next.getKey();
            // Keys AO and B, in any letter case, skip the global params, but they still reach
            // AppStoreHelper.track below, which receives the whole map.
            if (!"ao".equalsIgnoreCase(key) && !"b".equalsIgnoreCase(key)) {
                BCookieHelper.setGlobalParam(key, next.getValue());
            }
        }
        AppStoreHelper.getInstance().track(pairs);
    }

    private void syncCookies(HashMap<String, String> pairs) {
        // Each entry is set as key=value on one fixed URL, and sync() is called once after all the
        // writes.
        CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(appContext);
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        for (Map.Entry<String, String> entry : pairs.entrySet()) {
            cookieManager.setCookie("http://www.news-portal.example/",
                    entry.getKey() + "=" + entry.getValue());
        }
        cookieSyncManager.sync();
    }

    public abstract void signIn(Activity activity);

    public abstract String getUsername();

    public abstract String getYCookie();

    public abstract String getTCookie();

    public abstract String getBCookie();

    public abstract boolean isSignedIn();

    public void removeListener(AccountListener listener) {
        // The i-- after a removal re-checks the element that shifted into slot i, so adjacent
        // duplicates are all removed.
        for (int i = 0; i < listeners.size(); i++) {
            if (listeners.get(i) == listener) {
                listeners.remove(i);
                i--;
            }
        }
    }

    public HashMap<String, String> buildCookieMap() {

        String y = getYCookie();
        String t = getTCookie();
        HashMap<String, String> values = new HashMap<String, String>();

        // Both values need at least three characters because two are stripped below; a
        // three-character value keeps one.
        if (y == null || y.length() <= 2 || t == null || t.length() <= 2) {
            return values;
        }

        // Drops the first two characters, so "ab1234" becomes "1234".
        y = y.substring(2);
        t = t.substring(2);

        values.put("Y", y);
        values.put("T", t);

        String b = getBCookie();
        if (b != null) {
            values.put("B", b + "; path=/; domain=.news-portal.example");
        }
        return values;
    }
}
