/*
 * Runs the SLCC login off the UI thread and reports the outcome to BaseWebViewActivity. The
 * constructor opens a telemetry session, and doInBackground calls signIn. Both onPostExecute and
 * onCancelled(String) go through handleResult, which updates the account manager, notifies any
 * waiting callback or sign-in task, logs a sign-in event and calls finishWithResult. errorCode and
 * errorMessage carry failure details from the background step to handleResult.
 */
package com.yahoo.mobile.client.share.activity;

import android.os.AsyncTask;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.account.AccountException;
import com.yahoo.mobile.client.share.account.ProfileCallback;
import com.yahoo.mobile.client.share.account.ResponseListener;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.TelemetrySession;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;

public class SignInTask extends AsyncTask<String, Void, String> {
    protected final BaseWebViewActivity activity;
    protected String errorMessage;
    protected int errorCode;
    private String product;
    private String method;
    private Map<String, String> params;

    @Override
    protected String doInBackground(String... args) {
        return signIn(args);
    }

    @Override
    protected void onPostExecute(String guid) {
        handleResult(guid);
    }

    public SignInTask(BaseWebViewActivity activity, String product, String method, Map<String, String> params) {
        this.activity = activity;
        this.product = product;
        this.method = method;
        this.params = params;
        // The telemetry session opened here is closed by tm.finish() in handleResult.
        TelemetrySession tm = TelemetrySession.getInstance(this.activity);
        tm.start("asdk_login");
        tm.setParam("asdk_login_type", "signin_userpwd");
    }

    protected String signIn(String... args) {
        // A null token or an already cancelled task returns null without calling the account
        // manager.
        if (args[0] == null || isCancelled()) {
            return null;
        }
        SsoAccountManager mgr = null;
        
        try {
            mgr = SsoAccountManager.getInstance(activity);
            return mgr.loginWithSlcc(args[0], this);
        }
        catch (AccountException e) {
            // Failure details are kept in fields so that handleResult can log and report them on
            // the UI thread.
            errorCode = e.getErrorCode();
            errorMessage = e.getErrorMessage();
            return null;
        }
        finally {
            // The notify timer starts on success and failure alike, and handleResult stops it in
            // both of its branches.
            TelemetrySession tm = TelemetrySession.getInstance(activity);
            tm.startTimer("asdk_notify_ms");
        }
    }

    protected void handleResult(String guid) {
        super.onPostExecute(guid);
        SsoAccountManager mgr = SsoAccountManager.getInstance(activity);
        TelemetrySession tm = TelemetrySession.getInstance(activity);
        // A cancelled task clears the account state for any guid it received and reports code 102
        // with the cancelled message.
        if (isCancelled()) {
            if (guid != null) {
                mgr.clearAccountState(guid);
            }
            tm.stopTimer("asdk_notify_ms");
            tm.setParam("asdk_error_code", String.valueOf(102));
            tm.finish();
            activity.finishWithResult(null, 102, activity.getString(Strings.account_login_cancelled), params);
        } else {
            ParamMap paramMap = new ParamMap();
            if (!Utils.isEmptyString(guid)) {
                mgr.setActiveAccount(guid);

                //once we have a successful response, we'll check if there's a pending callback to notify
                ProfileCallback pendingCallback = mgr.getCallback();
                // Waiting listeners are notified only while the activity is not finishing, and
                // each is cleared right after being notified.
                if (!activity.finishing && pendingCallback != null) {
                    pendingCallback.onRedirect(guid);
                    mgr.clearCallback();
                }

                //if a sign-in task is registered, we notify it.
                ResponseListener task = mgr.getActiveTask();
                if (!activity.finishing && task != null) {
                    task.onSuccessWithData(guid, params);
                    mgr.clearSignInTask();
                }

                if(SsoAccountManager.isReady()) {
                    activity.refreshAfterSignIn();
                }

                // An a_err of 1 marks success in the logged event, while failures record the real
                // error code.
                paramMap.putParam("a_err", 1);
            } else { //unbound sign in
                // A null or empty guid is a failure. The original errorCode goes to the event and
                // to telemetry, then errorCode becomes 100 with the handoff message, so the
                // activity always receives 100 here.
                paramMap.putParam("a_err", errorCode);

                tm.setParam("asdk_error_code", String.valueOf(errorCode));

                //set unbound error code
                errorCode = 100;
                errorMessage = activity.getString(Strings.account_token_handoff_error);

            }
            tm.stopTimer("asdk_notify_ms");
            //send telemetry data
            tm.finish();

            //send pixel
            paramMap.putParam("a_nitems", mgr.getAccountCount());
            paramMap.putParam("a_pro", this.product);
            paramMap.putParam("a_bind", "y");
            paramMap.putParam("a_method", this.method);

            AccountUtils.logEvent("asdk_signin", true, paramMap);

            activity.finishWithResult(guid, errorCode, errorMessage, params);
        }
    }

    @Override
    protected void onCancelled(String guid) {
        handleResult(guid);
    }

    @Override
    protected void onCancelled() {
        // Reports cancellation with code 102 directly, without the telemetry and account cleanup
        // done in handleResult.
        activity.finishWithResult(null, 102, activity.getString(Strings.account_login_cancelled), params);
    }
}
