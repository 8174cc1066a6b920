/*
 * Adds the signed-in account's cookies to an outgoing HTTP connection and records in the card
 * preferences which account the request was made for. The session id from SsoAccountManager picks
 * the path. With no session, the stored account key is removed. With a session that maps to an
 * account, the cookie header is added and the id is stored. Any exception is caught and logged, so
 * the request goes out without cookies instead of failing.
 */
package com.yahoo.android.cards.util;

import android.content.Context;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;

import java.net.HttpURLConnection;

public class AccountCookies {

    /**
     * Must run before con connects, because request properties can't be added to a connected
     * HttpURLConnection; the IllegalStateException that would follow is swallowed by the catch
     * below.
     */
    public static final void attachAccountCookies(final Context context, HttpURLConnection con) {

        try {
            final SsoAccountManager accountMgr = SsoAccountManager.getInstance(context);

            final String accountId = accountMgr.getSessionId();

            if (accountId == null) {
                // No active account, reset flag
                CardManager.getInstance().getPrefs().edit()
                        .remove("yahoocards.full_payload_account")
                        .apply();
                Logger.logInfo("Cards - RequestCookies", "No active account");
            } else {
                final AccountSessionApi account = accountMgr.getAccount(accountId);

                // A session id with no matching account leaves the stored account key as it was.
                if (account == null) {
                    Logger.logInfo("Cards - RequestCookies", "Active account '" + accountId + "'probably no logged");
                } else {
                    con.addRequestProperty("Cookie", account.getCookieHeader());
                    // commit writes synchronously, unlike the apply used when clearing the key.
                    CardManager.getInstance().getPrefs().edit()
                            .putString("yahoocards.full_payload_account", accountId)
                            .commit();
                    Logger.logInfo("Cards - RequestCookies", "Add cookies for user : " + accountId);
                }
            }

        } catch (Exception e) {
            Logger.logError("Cards - RequestCookies", "Failed to get " +
                    "the account from the account manager. Do not set the Y/T cookie to the call the middle tier", e);
        }
    }
}
