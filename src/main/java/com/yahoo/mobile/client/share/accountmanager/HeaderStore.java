/*
 * Holds custom request headers for one AccountAuthClient in a concurrent map and turns them into
 * the flat name and value array the HTTP connector takes. Headers set through setHeader, such as
 * the SLCC value, stay in the map across calls. Each buildHeaders call first rebuilds the Cookie
 * entry from the account manager's current cookies, then copies every entry whose name and value
 * are both non-empty.
 */
package com.yahoo.mobile.client.share.accountmanager;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores custom request headers and builds them into an array of
 * name/value pairs.
 * 
 */
class HeaderStore {

    /**
     * ConcurrentHashMap rejects null names and values with a NullPointerException, so setHeader
     * needs both non-null.
     */
    private Map<String, String> headers;
    final AccountAuthClient client;

    HeaderStore(AccountAuthClient client) {
        this.client = client;
        headers = new ConcurrentHashMap<String, String>();
    }

    /**
     * Replaces any earlier value under the same name.
     */
    final void setHeader(String header, String value) {
        if (headers.containsKey(header)) {
            headers.remove(header);
        }

        headers.put(header, value);
    }

    /**
     * Rebuilds the Cookie header from the B, fc and, when updateFromCookies is set, fsc cookies.
     * Empty parts are skipped and each part is followed by the separator. Cookie is stored even
     * when empty.
     */
    String[] buildHeaders(boolean updateFromCookies) {

        // ***************************************************
        // Update the stored cookies
        // ***************************************************

        final String bCookie = SsoAccountManager
                .getInstance(client.context).getBCookie();
        final String fcCookie = SsoAccountManager
                .getInstance(client.context).getFcCookie();
        final String fscCookie = SsoAccountManager
                .getInstance(client.context).getFscCookie();

        final StringBuilder sb = new StringBuilder();
        if (!Utils.isEmptyString(bCookie)) {
            sb.append(bCookie).append(AccountConstants.separator);
        }
        if (!Utils.isEmptyString(fcCookie)) {
            sb.append(fcCookie).append(AccountConstants.separator);
        }
        if (updateFromCookies && !Utils.isEmptyString(fscCookie)) {
            sb.append(fscCookie).append(AccountConstants.separator);
        }

        // For example, B cookie b=1, empty fc and fsc fs=2 with the flag set give b=1 then fs=2,
        // each followed by the separator.
        final String cookie = sb.toString();

        setHeader("Cookie", cookie);

        // ***************************************************
        // Build the array
        // ***************************************************

        String[] retVal = null;

        // Cookie was just stored, so the map is never empty here and an array is always returned.
        // It is sized for every entry, but entries with an empty name or value are skipped, which
        // leaves null slots at the end. For example, an empty Cookie plus one SLCC header gives
        // SLCC, its value, null, null. The order of entries is not fixed.
        if (!headers.isEmpty()) {
            retVal = new String[headers.size() * 2];
            int index = 0;

            final Set<Entry<String, String>> headerSet = headers.entrySet();
            for (Iterator<Entry<String, String>> iterator = headerSet.iterator(); iterator
                    .hasNext();) {
                final Entry<String, String> entry = iterator.next();
                final String key = entry.getKey();
                final String val = entry.getValue();

                if (!Utils.isEmptyString(key) && !Utils.isEmptyString(val)) {
                    retVal[index++] = key;
                    retVal[index++] = val;
                }
            }
        }
        return retVal;
    }
}
