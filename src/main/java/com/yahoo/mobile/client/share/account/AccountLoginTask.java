/*
 * Runs one sign-in on a background thread from a ZeroTapRequest. When the request carries a token
 * transformer, it also starts a TokenFetchThread that computes a prefetched token in parallel.
 * doInBackground calls SsoAccountManager.loginForAccount. On error code 1212 or 1235 it waits up
 * to ten seconds for the prefetched token and retries the login with it. Failures are kept in
 * errorCode and errorData, which handleResult reads on the main thread to log events, set the
 * active account and notify the ProfileCallback and any BaseSignInActivity host. Cancelling the
 * task routes to onCancelled, which reports code 102.
 */
package com.yahoo.mobile.client.share.account;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.yahoo.mobile.client.android.resources.R;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.TelemetrySession;
import com.yahoo.mobile.client.share.activity.BaseSignInActivity;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AsyncTask that provides an implementation for contextual sign ins.
 * It may spawn a token pre-fetch thread while signing in.
 */
class AccountLoginTask extends AsyncTask
    implements LoginRunner {

    /**
     * Code of the AccountException caught in doInBackground; stays at the int default of 0 when no
     * exception was caught.
     */
    protected int errorCode;
    /**
     * Message of the caught exception; for codes 100 and 200, handleResult parses it as JSON and
     * replaces it with its "url" field or null.
     */
    protected String errorData;
    protected final Context context;
    protected String yid;
    private boolean isNewAccount;

    private ProfileCallback callback;
    
    private Thread prefetchThread;
    private String loginType;
    StringTransformer tokenTransformer;
    /**
     * Written by TokenFetchThread and read after a join that may time out, so the read can overlap
     * a running fetch; volatile makes the write visible across threads.
     */
    volatile String prefetchedToken;
    
    /**
     * Starts the "asdk_login" telemetry session that handleResult finishes.
     */
    public AccountLoginTask(Context context) {
        this.context = context;
        TelemetrySession.getInstance(this.context)
            .start("asdk_login");
    }
    
    @Override
    public void login(Object request, ProfileCallback callback) {
        this.callback = callback;
        AccountUtils.executeTask(this, request);
    }

    @Override
    public void loginWithCallback(Object request, ProfileCallback callback, Runnable pre) {
        this.callback = callback;
        AccountUtils.executeTask(this, request, pre);
    }

    @Override
    public boolean wasCancelled() {
        return this.isCancelled();
    }
    
    @Override
    public void cancelTask() {
        this.cancel(true);
    }

    /**
     * Returns FAILURE unless loginForAccount, or the retry with the prefetched token, yields
     * another status; 1260 becomes LIMITED_CAPABILITIES.
     */
    @Override
    protected LoginStatus doInBackground(Object... params) {
        LoginStatus status = LoginStatus.FAILURE;
        
        // A task already cancelled never reads its parameters and reports FAILURE.
        if (isCancelled()) {
            status = LoginStatus.FAILURE;
        } else {
            // The first parameter must be a ZeroTapRequest; a second parameter, if present, must
            // be a Runnable, which is run here before the login.
            ZeroTapRequest request = (ZeroTapRequest) params[0];
            if (params.length == 2) {
                Runnable run = (Runnable) params[1];
                run.run();
            }
            
            try {
                yid = request.yid;
                isNewAccount = request.isNewAccount;
                loginType = request.loginType;
                tokenTransformer = request.tokenTransformer;
                // The fetch thread starts before the main login so the two run concurrently and
                // the token may be ready if the retry is needed.
                if (tokenTransformer != null) {
                    prefetchThread = new TokenFetchThread(this);
                    prefetchThread.start();
                }

                SsoAccountManager manager = SsoAccountManager.getInstance(context);
                status = manager.loginForAccount(yid, request.token, request.secret, request.extras, this);
            } catch (AccountException e) {
                // Only these two codes trigger the retry, and only when a fetch thread was
                // started.
                if ((e.getErrorCode() == 1212 
                    || e.getErrorCode() == 1235)
                        && prefetchThread != null) {
                    // If 1212 or 1235 and a token fetch is ongoing, wait for the login token.
                    try {
                        // Waits at most 10000 ms; if the transformer has not finished by then,
                        // prefetchedToken is still empty and the retry is skipped.
                        prefetchThread.join(10000);
                        if (!Utils.isEmptyString(prefetchedToken)) {
                            SsoAccountManager smgr = SsoAccountManager.getInstance(context);
                            status = smgr.loginForAccount(prefetchedToken, 
                                    request.token, request.secret, request.extras, this);
                            
                            // The session found under the prefetched token is given the originally
                            // requested yid as its username.
                            if (status == LoginStatus.SUCCESS) {
                                AccountSessionApi prefetchedSession = smgr.getAccount(prefetchedToken);
                                prefetchedSession.setUsername(yid);
                            }
                            // The retry status is returned directly, skipping the error
                            // bookkeeping below.
                            return status;
                        }
                    } catch (InterruptedException ie) {
                        // Non-fatal
                        if (AppLog.level <= Log.ERROR)
                            AppLog.error("AccountLoginTask", "Error logging in", ie);
                    } catch (AccountException unused) {
                        // Non-fatal error codes will not be transmitted
                        // back to the client
                        errorCode = e.getErrorCode();
                        errorData = e.getErrorMessage();
                    }
                }
                
                // Otherwise retrieve the error message and code
                errorCode = e.getErrorCode();
                // Reached when the retry was not attempted, found no token, was interrupted or
                // threw; in every case the first exception's code and message are recorded.
                errorData = e.getErrorMessage();
                
                if (errorCode == 1260) {
                    status = LoginStatus.LIMITED_CAPABILITIES;
                }
            } finally {
                // Runs on every path, including the early return, so handleResult can always stop
                // the "asdk_notify_ms" timer.
                TelemetrySession.getInstance(context)
                    .startTimer("asdk_notify_ms");
            }
        }

        return status;
    }

    @Override
    protected void onPostExecute(Object status) {
        handleResult((LoginStatus) status);
    }
    
    /**
     * Runs on the main thread after doInBackground; it logs the outcome, updates the manager and
     * notifies the callback and the host activity.
     */
    protected void handleResult(LoginStatus status) {
        super.onPostExecute(status);
        
        SsoAccountManager manager = SsoAccountManager.getInstance(context);
        // The zero-tap task entry keyed by this yid is removed whatever the outcome.
        manager.removeZeroTapTask(this.yid);
        
        TelemetrySession session = TelemetrySession.getInstance(context);
        session.setParam("asdk_login_type", loginType);
        
        if (LoginStatus.SUCCESS.equals(status)) {
            ParamMap params = new ParamMap();
            // A success event reports "a_err" as 1, while failures report the actual error code.
            params.putParam("a_err", 1);
            params.putParam("a_nitems", manager.getAccountCount());
            params.putParam("a_pro", "y");
            params.putParam("a_bind", "y");
            params.putParam("a_method", loginType);
            // Zero-tap sign-ins pass false as the second logEvent argument, all other login types
            // pass true.
            if ("signin_zerotap".equals(loginType)) {
                AccountUtils.logEvent("asdk_signin", false, params);
            } else {
                AccountUtils.logEvent("asdk_signin", true, params);
            }

            manager.setActiveAccount(this.yid);
            
            manager.setFlagged(this.yid, true);
            
            session.stopTimer("asdk_notify_ms");
            session.finish();
            
            if (callback != null) {
                // The key may be a username, so the callback receives the yid held by the stored
                // session.
                AccountSessionApi account = manager.getAccount(yid);
                String acctYid = account.getYid();
                // New accounts get onSuccess and existing accounts get onRedirect; both then clear
                // the manager's callback.
                if (this.isNewAccount) {
                    // Success
                    callback.onSuccess(acctYid);
                    manager.clearCallback();
                } else {
                    callback.onRedirect(acctYid);
                    
                    // Reset the callback
                    manager.clearCallback();
                }
            }
        } else {
            // 102 is the cancellation code also used by onCancelled, so it is logged as a cancel
            // event rather than a sign-in failure.
            if (errorCode == 102) {
                ParamMap params = new ParamMap();
                params.putParam("a_method", "cancel_signin");
                AccountUtils.logEvent("asdk_cancel", true, params);
            } else if (LoginStatus.FAILURE.equals(status) || LoginStatus.LIMITED_CAPABILITIES.equals(status)) {
                ParamMap params = new ParamMap();
                params.putParam("a_err", errorCode);
                params.putParam("a_nitems", manager.getAccountCount());
                params.putParam("a_pro", "y");
                params.putParam("a_bind", "y");
                params.putParam("a_method", loginType);
                if ("signin_zerotap".equals(loginType)) {
                    AccountUtils.logEvent("asdk_signin", false, params);
                } else {
                    AccountUtils.logEvent("asdk_signin", true, params);
                }
            }
            
            // For 100 and 200, errorData is expected to be JSON such as
            // {"error_code":100,"url":"u"}: then errorData becomes "u" and the method is
            // "token_expiration_phonereg"; without a url, getString throws, errorData becomes null
            // and the method is "token_expiration_regular".
            if (errorCode == 100 
                    || errorCode == 200) {
                boolean fetchSucc = false;
                String url = "";
                try {
                    JSONObject json = new JSONObject(errorData);
                    url = json.getString("url");
                    fetchSucc = !Utils.isEmptyString(url);
                } catch (JSONException e) {
                    // Ignore exceptions
                }
                
                ParamMap params = new ParamMap();
                if (fetchSucc) {
                    errorData = url;
                    params.putParam("a_method", "token_expiration_phonereg");
                }
                else {
                    errorData = null;
                    params.putParam("a_method", "token_expiration_regular");
                }
                AccountUtils.logEvent("asdk_token_expiration", false, params);
            }
            
            session.stopTimer("asdk_notify_ms");
            session.setParam("asdk_error_code", String.valueOf(errorCode));
            session.finish();
            
            // The error callback fires only for new accounts; failures for existing accounts reach
            // only the host activity.
            if (callback != null && isNewAccount && (LoginStatus.FAILURE.equals(status) || LoginStatus.LIMITED_CAPABILITIES.equals(status))) {
                callback.onError(errorCode, errorData);
                manager.clearCallback();
            }
        }
            
        // Notify the sign in activity, if this task runs in one
        if (context instanceof BaseSignInActivity) {
            ((BaseSignInActivity)context).handleSignInResult(status, errorCode, errorData);
        }
    }
    
    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so handleResult does not run
     * and the telemetry session is not finished; the host activity receives FAILURE with code 102.
     */
    @Override
    protected void onCancelled() {
        ParamMap params = new ParamMap();
        params.putParam("a_method", "cancel_signin");
        AccountUtils.logEvent("asdk_cancel", true, params);
        
        SsoAccountManager.getInstance(context)
            .removeZeroTapTask(this.yid);
        
        // Notify the sign in activity, if this task runs in one
        if (context instanceof BaseSignInActivity) {
            ((BaseSignInActivity)context).handleSignInResult(LoginStatus.FAILURE, 102, context.getString(R.string.account_login_cancelled));
        }
    }
}
