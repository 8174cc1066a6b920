/*
 * Connects the sign-in to the Android system account manager. When an account is added from system
 * settings, addAccount returns a bundle whose KEY_INTENT entry the system uses to launch
 * SignInWebActivity with the current B, F and FS cookies and the web login URL. Every other
 * authenticator operation returns null.
 */
package com.yahoo.mobile.client.share.accountmanager;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.activity.SignInWebActivity;

/**
 * <p>
 * An authenticator used with the Android system Account Manager.
 * </p>
 * <p>
 * This Authenticator launches the sign-in activity when an account is added from the
 * system settings.
 * </p>
 */
public class SignInAuthenticator extends AbstractAccountAuthenticator {

    /**
     * Kept so addAccount can reach the SsoAccountManager singleton and build the activity intent.
     */
    private Context context;

    public SignInAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String strAccountType,
            String strAuthTokenType, String[] strRequiredFeatures, Bundle options) {

        // The response, account type, token type, features and options are not used; the intent
        // depends only on the manager's current cookies and login URL.
        SsoAccountManager accountManager = SsoAccountManager.getInstance(context);

        final Intent intent = new Intent(context, SignInWebActivity.class);
        intent.putExtra("intent_para_bcookie", accountManager.getBCookie());
        intent.putExtra("intent_para_fcookie", accountManager.getFcCookie());
        intent.putExtra("intent_para_fscookie", accountManager.getFscCookie());
        intent.putExtra("signin_uri", SsoAccountManager.getWebLoginUrl());
        intent.putExtra("signin_method", "signin");
        // Flags that this sign-in started from the system settings add-account path.
        intent.putExtra("account_launch_from_setting", true);

        final Bundle bundle = new Bundle();
        // Returning the intent rather than an account result leaves the account manager to start
        // the activity, and no account is created here.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);

        return bundle;
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account,
            Bundle options) {
        return null;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account,
            String strAuthTokenType, Bundle options) {
        return null;
    }

    @Override
    public String getAuthTokenLabel(String strAuthTokenType) {
        return null;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account,
                String strAuthTokenType, Bundle options) {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account,
            String[] strRequiredFeatures) {
        return null;
    }

}
