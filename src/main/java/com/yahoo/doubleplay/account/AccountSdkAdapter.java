/*
 * AccountAdapter backed by the SSO account manager: the session id serves as the username, the
 * session's primary and secondary cookies supply Y and T, and B is read from preferences, where
 * BCookieCallback stores it. Sign-in and ensureCookies hand the manager callback objects that
 * later call onCookieUpdated. A SecurityException from the manager is reported silently to
 * CrashManager and shown to the user as a long toast.
 */
package com.yahoo.doubleplay.account;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.yahoo.doubleplay.StringRes;
import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.client.share.account.AccountProvider;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.crashmanager.CrashManager;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

public class AccountSdkAdapter extends AccountAdapter {

    /**
     * Stays null when getInstance threw SecurityException; each method here that uses it checks
     * for null first. It is package-private so the callback classes can read the session id.
     */
    AccountProvider accountManager;

    public AccountSdkAdapter(Context context) {
        super(context.getApplicationContext());
        try {
            accountManager = SsoAccountManager.getInstance(context);
        } catch (SecurityException e) {
            handleSecurityException(e);
        }
    }

    @Override
    public void signIn(Activity activity) {
        // When this app flag is set, sign-in does nothing and shows no toast.
        if (AppBase.getBoolean("DISABLE_ACCOUNT_SDK")) {
            return;
        }
        if (accountManager != null) {
            try {
                accountManager.login(activity, null, null, new AccountSdkCallback(this));
            } catch (SecurityException e) {
                handleSecurityException(e);
            }
        } else {
            showSecurityError();
        }
    }

    @Override
    public String getUsername() {
        // Never returns null: falls back to "nouser" when there is no manager or the session id is
        // blank, and that key is what getAccountInfo looks up.
        String key = "nouser";
        if (accountManager != null) {
            String sessionId = accountManager.getSessionId();
            key = StringUtils.isNotBlank(sessionId) ? sessionId : key;
        }
        return key;
    }

    @Override
    public String getYCookie() {
        AccountSessionApi accountInfo = getAccountInfo();
        return accountInfo == null ? null : accountInfo.getPrimaryCookie();
    }

    @Override
    public String getTCookie() {
        AccountSessionApi accountInfo = getAccountInfo();
        return accountInfo == null ? null : accountInfo.getSecondaryCookie();
    }

    @Override
    public String getBCookie() {
        // Null until BCookieCallback has stored a non-empty value under this key.
        return PrefsStore.getInstance().getString("v0b_cookie", null);
    }

    @Override
    public boolean isSignedIn() {
        return accountManager != null && !Utils.isEmptyString(accountManager.getSessionId());
    }

    public AccountSessionApi getAccountInfo() {
        // Looks up the account under the current getUsername key, calling getUsername twice;
        // returns null when there is no manager.
        return getUsername() == null || accountManager == null ? null : accountManager
                .getAccount(getUsername());
    }

    /**
     * Returns true if the current account is signed in and its cookies were applied right away.
     * Otherwise registers a listener that applies them later and returns false.
     */
    public boolean ensureCookies() {
        boolean success = false;
        AccountSessionApi accountInfo = getAccountInfo();
        if (accountInfo != null && accountInfo.isSignedIn()) {
            onCookieUpdated(accountInfo.getUsername());
            success = true;
        } else if (accountManager != null) {
            try {
                // SignInCallback calls onCookieUpdated after a later successful sign-in and drops
                // its errors; this path returns false either way.
                accountManager.setListener(new SignInCallback(this));
            } catch (SecurityException e) {
                handleSecurityException(e);
            }
        }
        return success;
    }

    private void handleSecurityException(SecurityException e) {
        CrashManager.handleSilentExceptionGlobal(e);
        showSecurityError();
    }

    private void showSecurityError() {
        Toast.makeText(getContext(), StringRes.dpsdk_security_exception, Toast.LENGTH_LONG).show();
    }

    public void refreshAccount() {
        // Does nothing without a session; otherwise enables the account by its yid and then resets
        // cookies through saveCookies, which also marks the cache for clearing.
        AccountSessionApi session = getAccountInfo();
        if (session != null && accountManager != null) {
            accountManager.setEnabled(session.getYid(), true);
            saveCookies();
        }
    }

    public void requestBCookie() {
        // Returns at once; BCookieCallback later stores any value it receives and applies it
        // through setBCookie.
        BCookieHelper.registerCookieCallback(new BCookieCallback(this));
    }
}
