/*
 * Runs the blocking network steps of authentication through an AccountAuthClient and turns their
 * results into Bundles or AccountExceptions. requestBundle and fetchLoginToken both pass a raw
 * result Bundle to handleResponse. handleResponse parses its "response" string as a LoginResponse
 * and, on result code 0, calls buildResultBundle to add or look up the account and mark it
 * SUCCESS. fetchSessionToken instead parses a CookieResponse and copies its cookie fields into a
 * Bundle. The held AccountSession is shared mutable state: lookups can replace it, and most
 * failures set its state to FAILURE before throwing.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.os.Bundle;

import com.yahoo.mobile.client.share.account.response.AuthUris;
import com.yahoo.mobile.client.share.account.response.CookieResponse;
import com.yahoo.mobile.client.share.account.response.InvalidResponseException;
import com.yahoo.mobile.client.share.account.response.JsonHelper;
import com.yahoo.mobile.client.share.account.response.LoginResponse;
import com.yahoo.mobile.client.share.accountmanager.AccountAuthClient;
import com.yahoo.mobile.client.share.accountmanager.AccountConstants;
import com.yahoo.mobile.client.share.accountmanager.AccountErrors;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.TelemetrySession;
import com.yahoo.mobile.client.share.http.NetworkException;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class separates low-level authentication flow from public
 * asynchronous APIs and AsyncTask executions.
 */
public class AccountTokenFetcher {

    AccountAuthClient accountApi;
    Context context;
    /**
     * The session being signed in; fetchLoginToken and buildResultBundle can swap it for the
     * manager's existing session, so later calls on this fetcher act on that one.
     */
    AccountSession account;

    public AccountTokenFetcher(AccountAuthClient accountClient, Context context, AccountSession session) {
        this.accountApi = accountClient;
        this.context = context;
        this.account = session;
    }

    /**
     * Logs in with the given credentials and returns a bundle
     * of the result. Performs blocking network operations through ASDK.
     * @param username The username
     * @param pwdE    Encrypted or hashed password
     * @param pwdV    Password token value
     * @return Bundle if successful, else throws exception
     */
    public Bundle requestBundle(String username, String pwdE, String pwdV) throws AccountException {
        Bundle bundle = null;
        try {
            // Logs in with the session's yid; the username argument is only stored on the account
            // after success.
            bundle = this.accountApi.login(account.getYid(), pwdE, pwdV);
        } catch (NetworkException e) {
            // A 500 status leaves the session state as it was, while any other status marks it
            // FAILURE; either way the error code is mapped through
            // AccountErrors.toInternalErrorCode.
            if (e.getStatusCode() != 500) {
                account.setState(LoginStatus.FAILURE);
            }
            throw new AccountException(this, e);
        }

        return handleResponse(username, bundle);
    }

    /**
     * Requests a token using a short-lived cookie and updates the AccountSession
     * objects with the new account fields.
     * @param slccCookie Short lived cookie, or empty to use the one stored with the account
     * @return AccountSession representing the logged in user, null if no token was returned, else throws exception
     */
    public AccountSession fetchLoginToken(String slccCookie) throws AccountException {
        // An empty cookie argument falls back to the short-lived cookie stored on the session.
        if (Utils.isEmptyString(slccCookie)) {
            slccCookie = account.getSlccValue();
        }

        // Get a token
        Bundle result = null;
        TelemetrySession telemetry = TelemetrySession.getInstance(context);
        // The timer is stopped in the finally block, so it also ends when the request throws.
        telemetry.startTimer("asdk_get_ltc_ms");
        try {
            result = this.accountApi.requestTokenWithSlcc(slccCookie);
        } catch (NetworkException e) {
            if (e.getStatusCode() != 500) {
                // Requesting a real failure
                account.setState(LoginStatus.FAILURE);
            }

            throw new AccountException(this, e);
        } finally {
            telemetry.stopTimer("asdk_get_ltc_ms");
        }

        // A null result or an empty response yields null rather than an exception, unlike
        // handleResponse, which throws on an empty response.
        if (result == null) {
            return null;
        }

        String resp = result.getString("response");
        if (Utils.isEmptyString(resp)) {
            // Ignore this
            return null;
        }

        // Parse out
        String alias = null;
        String login = null;
        try {
            // Parse failures here become transport errors without changing the session state.
            LoginResponse response = new LoginResponse(resp);

            alias = response.getAlias();
            login = response.getLogin();
        } catch (IllegalArgumentException e) {
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (JSONException e) {
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (InvalidResponseException e) {
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        }

        // Look up the account by alias, else by login
        if (!Utils.isEmptyString(alias)) {
            // The alias takes precedence over the login; if both are empty, the current session is
            // kept.
            account = (AccountSession) SsoAccountManager.getInstance(context).getAccount(alias);
        }
        else if (!Utils.isEmptyString(login)) {
            account = (AccountSession) SsoAccountManager.getInstance(context).getAccount(login);
        }

        // Attempt to handle response
        Bundle resultBundle = handleResponse(alias, result);

        if (resultBundle != null && resultBundle.containsKey("v2_t")) {
            // Extract from the user bundle
            String token = resultBundle.getString("v2_t");
            String yid = resultBundle.getString("yid");

            // The token and, when present, the yid from the bundle are written onto the session
            // chosen above, and that session is returned.
            AccountSession actualAccount = account;
            actualAccount.setToken(token);
            if (!Utils.isEmptyString(yid)) {
                actualAccount.setYid(yid);
            }

            return actualAccount;
        }

        return null;
    }

    /**
     * Exchanges a password for session cookies and returns them in a Bundle for result 0 or 1260;
     * every other result throws after marking the session FAILURE.
     */
    public Bundle fetchSessionToken(String password, boolean useV2) throws AccountException {
        String response = null;
        Bundle accountBundle;

        // Performs blocking operation
        TelemetrySession telemetry = TelemetrySession.getInstance(context);
        telemetry.startTimer("asdk_get_stc_ms");
        try {
            response = this.accountApi.requestToken(password, useV2);
        } catch (NetworkException e) {
            if (e.getStatusCode() != 500) {
                // Requesting a real failure
                account.setState(LoginStatus.FAILURE);
            }
            throw new AccountException(this, e);
        } finally {
            telemetry.stopTimer("asdk_get_stc_ms");
        }

        try {
            CookieResponse tcookieResponse = new CookieResponse(response);

            accountBundle = new Bundle();
            int errCode = tcookieResponse.getResult();
            // 1260 still returns the cookies; its code is kept under "error_code" so the caller
            // can tell it apart from 0.
            if (errCode == 0 || errCode == 1260) {
                accountBundle.putInt("error_code", errCode);
                accountBundle.putString(AccountConstants.tCookieExpiryKey, tcookieResponse.getTcookieExp());
                accountBundle.putString("bc", tcookieResponse.getCookieB());
                accountBundle.putString("fc", tcookieResponse.getCookieF());
                accountBundle.putString("fsc", tcookieResponse.getCookieFS());
                accountBundle.putString(AccountConstants.tCookieKey, tcookieResponse.getCookieT());
                accountBundle.putString(AccountConstants.yCookieKey, tcookieResponse.getCookieY());
                accountBundle.putString(AccountConstants.sslKey, tcookieResponse.getCookieSsl());
                accountBundle.putString("progreg_uri", tcookieResponse.getProgregUri());
                accountBundle.putString(AccountConstants.cookiesKey, tcookieResponse.getCookies());
                accountBundle.putString("v2_c", tcookieResponse.getCrumb());
                accountBundle.putString("v2_sc", tcookieResponse.getScrumb());
                accountBundle.putString("AO", tcookieResponse.getCookieAo());

                return accountBundle;
            } else {
                // Fail
                account.setState(LoginStatus.FAILURE);
                // For code 100 with an auth-URI JSON, the error data is JSON carrying "error_code"
                // 100; a "url" is added only when the password URI is empty and an SMS URI exists,
                // e.g. {"error_code":100,"url":"s"}, which AccountLoginTask later turns into the
                // error data "s".
                if (errCode == 100) {
                    // Retrieve the authuris
                    AuthUris authUris = tcookieResponse.getAuthUris();
                    // Without auth-URI JSON, code 100 falls through to the general failure below.
                    if (authUris.getJson() != null) {
                        JSONObject errorData = new JSONObject();
                        JsonHelper.put(errorData, "error_code", 100);

                        // Attempt to inject phone reg URI
                        String phoneUri = authUris.getSmsUri();

                        if (!Utils.isEmptyString(authUris.getPasswordUri())) {
                            throw new AccountException(this, errCode, errorData.toString());
                        }
                        else if (!Utils.isEmptyString(phoneUri)) {
                            JsonHelper.put(errorData, "url", phoneUri);
                            throw new AccountException(this, errCode, errorData.toString());
                        }
                        else {
                            throw new AccountException(this, errCode, errorData.toString());
                        }
                    }
                }
                
                // Failure of a general nature
                throw new AccountException(this, errCode, AccountErrors.getErrorMessage(context, errCode));
            }
        } catch (IllegalArgumentException e) {
            // An unparseable cookie response marks the session FAILURE and is reported as a
            // transport error.
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (JSONException e) {
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (InvalidResponseException e) {
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        }
    }

    /**
     * fromResult must be non-null; fetchLoginToken checks this, but requestBundle passes the login
     * result as it is.
     */
    private Bundle handleResponse(String username, Bundle fromResult) throws AccountException {
        String resp = fromResult.getString("response");
        if (Utils.isEmptyString(resp)) {
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        }

        try {
            LoginResponse response = new LoginResponse(resp);

            int errCode = response.getResultCode();
            // Code 0 builds the result bundle; 2000 uses the response URI as the exception
            // message; 100 and any other code take the message from AccountErrors, and
            // AccountException substitutes a formatted default if that message is empty.
            switch (errCode) {
                case 0:
                    return buildResultBundle(username, response);
                case 2000:
                    account.setState(LoginStatus.FAILURE);
                    throw new AccountException(this, errCode, response.getUri());
                case 100:
                default:
                    account.setState(LoginStatus.FAILURE);
                    throw new AccountException(this, errCode, AccountErrors.getErrorMessage(context, errCode));
            }
        } catch (IllegalArgumentException e) {
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (JSONException e) {
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        } catch (InvalidResponseException e) {
            account.setState(LoginStatus.FAILURE);
            throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
        }

    }

    /**
     * Returns a bundle with "v2_t" and, when the response has a login, "yid"; a response with
     * neither a login nor a token throws a transport error.
     */
    private Bundle buildResultBundle(String username, LoginResponse response) throws AccountException {
        String token = response.getToken();
        String yid = response.getLogin();
        // If there's no error code, we succeeded.
        Bundle bundle;
        if (!Utils.isEmptyString(yid)) {
            // An unknown yid adds this session as a new account; a known one switches the fetcher
            // to the manager's existing session before it is updated.
            if (AccountUtils.findAccount(context, yid) == null) {
                // Create the account if it's not already in there.
                account.addAccount();
            } else {
                account = (AccountSession) SsoAccountManager.getInstance(context).getAccount(yid);
            }

            account.setUsername(username);
            account.setYid(yid);
            account.setState(LoginStatus.SUCCESS);
            bundle = new Bundle();
            bundle.putString("yid", yid);
            bundle.putString("v2_t", token);

            // The supplementary-registration value from the response is saved in the manager's
            // account store.
            SsoAccountManager.getInstance(context).getAccountStore()
                    .setSuppReg(response.getSuppReg());

        } else {
            // Without a yid, a token alone is enough to add the account, but the bundle then
            // carries no "yid".
            if (!Utils.isEmptyString(token)) {
                account.addAccount();
            } else {
                account.setState(LoginStatus.FAILURE);
                throw new AccountException(this, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR, AccountErrors.getErrorMessage(context, AccountErrors.ACCOUNT_LOGIN_TRANSPORT_ERROR));
            }

            account.setUsername(username);
            account.setState(LoginStatus.SUCCESS);
            bundle = new Bundle();
            bundle.putString("v2_t", token);
        }

        return bundle;
    }
}
