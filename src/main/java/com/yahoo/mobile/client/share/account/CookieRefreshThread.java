/*
 * Logs an AccountSession in again on its own thread using only its stored token, then hands the
 * session to the manager's applyCookieJar with 1 on success or 2 otherwise. It reports the outcome
 * to an optional RefreshCallback, passing a null account name once the session's account has been
 * removed.
 */
package com.yahoo.mobile.client.share.account;

import com.yahoo.mobile.client.share.accountmanager.AccountErrors;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;

/**
 * Logs an account session in again in the background and reports the result to a {@link RefreshCallback}.
 */
class CookieRefreshThread extends Thread {

    final AccountSession session;

    final RefreshCallback callback;

    CookieRefreshThread(final AccountSession inSession, final RefreshCallback inCallback) {
        this.session = inSession;
        this.callback = inCallback;
    }

    /**
     * MobileV2 login with the stored token of the session.
     */
    @Override
    public void run() {
        AccountUtils.logEvent("asdk_cookie_refresh", false, null);
        try {
            // With null yid and password, login can succeed only through the stored v2_t token.
            // With no token it returns FAILURE instead of exchanging one. SCRUMB_FETCH also lands
            // in the error branch.
            if (session.login(null, null, null, null) == LoginStatus.SUCCESS) {
                session.manager.applyCookieJar(1, session.getAccountName(), session);
                // The account field is nulled by removeAccount, so success is reported only while
                // the account still exists.
                if (callback != null && session.account != null) {
                    callback.onSuccess(session.getAccountName());
                }
            } else {
                session.manager.applyCookieJar(2, session.getYid(), session);
                if (callback != null) {
                    if (session.account != null) {
                        callback.onError(AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, session.getAccountName());
                    } else {
                        callback.onError(AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, null);
                    }
                }
            }
        } catch (AccountException acex) {
            int errorCode = acex.getErrorCode();
            session.manager.applyCookieJar(2, session.getYid(), session);

            // Codes 100 and 200 both reach the callback as 100 after a token expiration event is
            // logged. Any other code is passed through unchanged.
            if (errorCode != 100 && errorCode != 200) {
                if (callback != null) {
                    if (session.account != null) {
                        callback.onError(acex.getErrorCode(), session.getAccountName());
                    } else {
                        callback.onError(acex.getErrorCode(), null);
                    }
                }
            } else {
                AccountUtils.logEvent("asdk_token_expiration", false, null);
                if (callback != null) {
                    if (session.account != null) {
                        callback.onError(100, session.getAccountName());
                    } else {
                        callback.onError(100, null);
                    }
                }
            }
        }
    }
}
