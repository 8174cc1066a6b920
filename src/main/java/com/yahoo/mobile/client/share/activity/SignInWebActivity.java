/*
 * Runs a web sign-in page inside the web view that BaseWebViewActivity supplies. onCreate fills
 * its settings from saved state or, on first launch, from the intent. buildSignInUrl adds the
 * return, language, embedding, login and partner parameters, and requestSignInPage fetches the
 * page through the shared request queue, retrying on server errors and showing dialogs when it
 * fails. Back navigation does one of three things: returns to SSOActivity, reports cancellation to
 * the pending account callback, or asks the user to confirm when they have moved away from the
 * sign-in page. In scrumb mode it reads the account's stored scrumb and posts either the scrumb or
 * an error to a main-thread Handler; finishWithResult turns result codes into those error
 * callbacks before finishing.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.android.volley.NoConnectionError;
import com.yahoo.mobile.client.android.account.R;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.account.TokenCallback;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;
import com.yahoo.mobile.client.share.accountmanager.AccountRequestManager;
import com.yahoo.mobile.client.share.accountmanager.AccountStringRequest;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenChecker;
import com.yahoo.mobile.client.share.accountmanager.YahooLocale;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.util.Utils;

import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Locale;
import java.util.Set;

/**
 * This activity allows user to sign in
 */
public class SignInWebActivity extends BaseWebViewActivity {
    /**
     * Set in onCreate and used by onBackPressed to check for accounts and reach the pending
     * callback.
     */
    private SsoAccountManager accountManager;
    /**
     * Static, so it is shared by every instance; finishWithResult raises its errors only while
     * this is non-null.
     */
    static TokenCallback accountCallback;
    /** The latest created instance, for the runnables that post back to it. */
    static SignInWebActivity sInstance;
    /**
     * Base sign-in page address; onBackPressed also uses it as a prefix to decide whether the user
     * is still on the sign-in page.
     */
    private String signInUri;
    private String signInMethod;
    /**
     * Used as the login parameter of the sign-in URL and as the account whose scrumb is read;
     * onResume finishes with result 1 once it is no longer among the device's usernames.
     */
    private String accountYid;
    ProgressDialog progressDialog;
    /**
     * Retries left for 5xx responses; reset to 3 in each onCreate and not saved, so a recreated
     * activity starts again at 3.
     */
    private int retryCount;
    private boolean mandatorySignIn;
    /**
     * When true, leaving the sign-in page with Back returns to SSOActivity instead of just
     * finishing.
     */
    private boolean launchedBySso;

    // Flag indicating whether we should obtain the scrumb or not
    private boolean fetchScrumb = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved state takes precedence, so a recreated activity keeps the values it had rather
        // than re-reading the intent; every field is set before super.onCreate runs.
        if (savedInstanceState != null) {
            signInUri = savedInstanceState.getString("signin_uri");
            signInMethod = savedInstanceState.getString("signin_method");
            accountYid = savedInstanceState.getString("account_yid");
            fetchScrumb = savedInstanceState.getBoolean("fetch_scrumb", false);
            launchedBySso = savedInstanceState.getBoolean("launched_by_sso", false);
            launchFromSetting = savedInstanceState.getBoolean("account_launch_from_setting", false);
        } else {
            signInUri = getIntent().getStringExtra("signin_uri");
            signInMethod = getIntent().getStringExtra("signin_method");
            accountYid = getIntent().getStringExtra("account_yid");
            fetchScrumb = getIntent().getBooleanExtra("fetch_scrumb", false);
            launchedBySso = getIntent().getBooleanExtra("launched_by_sso", false);
            launchFromSetting = getIntent().getBooleanExtra("account_launch_from_setting", false);
        }
        progressDialog = new ProgressDialog(this, R.style.Theme_Account_Dialog);
        // The first attempt plus three retries allows up to four requests while responses stay at
        // 5xx.
        retryCount = 3;
        mandatorySignIn = AppBase.getBoolean("ENABLE_MANDATORY_SIGNIN");
        accountManager = SsoAccountManager.getInstance(this);
        // Always points at the newest instance; onDestroy clears it only if it still points at
        // this one.
        sInstance = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AccountUtils.logSimpleEvent("asdk_web_signin_screen");
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the reference, so only this activity's own
        // entry is cleared.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    /**
     * Every branch finishes with the same result. The extra step only happens when the device has
     * no accounts and a callback is pending: that callback gets onError(0, null) and is then
     * cleared, so it fires once.
     */
    private void handleResult(int webViewResult) {
        SsoAccountManager manager = SsoAccountManager.getInstance(getApplicationContext());
        if (manager.getAllAccounts() == null) {
            if (isCallbackPending()) {
                finishWithResult(webViewResult);
                manager.getCallback().onError(0, null);
                manager.clearCallback();
            } else {
                finishWithResult(webViewResult);
            }
        } else {
            finishWithResult(webViewResult);
        }
    }

    @Override
    public void onBackPressed() {
        // Code 2 (scrumb mode) makes finishWithResult raise error 5 when accountCallback is set;
        // code 4 only finishes.
        final int cancelled = (fetchScrumb) ? 2 : 4;
        final String currentUrl = webView.getUrl();
        // No page has loaded yet, so there is no work to lose and the activity finishes without
        // asking.
        if (Utils.isEmptyString(currentUrl)) {
            handleResult(cancelled);
        } else if (Utils.isEmptyString(signInUri) || currentUrl.startsWith(signInUri)) {
            sendCancelMetrics();
            // Return to the SSO screen when launched from it, or when the listener has to be
            // notified and accounts are already present on the device.
            final boolean notifyListener = getIntent().getBooleanExtra("notify_listener", false);
            // True, for example, for a plain sign-in started with notify_listener and at least one
            // account on the device, so the user goes back to picking an account.
            final boolean switchToNewAccount = (!launchFromSetting && !fetchScrumb && notifyListener
                    && accountManager.getAllAccounts() != null);

            if (switchToNewAccount || launchedBySso) {
                Intent intent = new Intent(this, SSOActivity.class);
                intent.putExtra("notify_listener", true);

                // SSOActivity is started before this activity finishes with code 4, which raises
                // no callback error.
                startActivityForResult(intent, 921);
                finishWithResult(4);
            } else {
                // The waiting caller is told of the cancel and the callback is cleared before the
                // activity closes.
                if (isCallbackPending()) {
                    accountManager.getCallback().onError(0, null);
                    accountManager.clearCallback();
                }
                if (fetchScrumb) {
                    finishWithResult(2);
                } else {
                    super.onBackPressed();
                }
            }
        } else {
            // show the loading dialog while asking the user to confirm leaving the sign in page
            if (progressDialog != null) {
                // showBackConfirmDialog returns as soon as the dialog is shown, so the loading
                // dialog is dismissed straight away rather than when the user answers.
                progressDialog.setTitle("");
                progressDialog.setMessage(getString(R.string.loading));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            showBackConfirmDialog();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // Confirmation dialog for losing sign in work
    protected void showBackConfirmDialog() {
        // getBackWarning gives an empty message when the web view has no URL.
        String mContent = getBackWarning();
        //create Dialog and title
        Dialog dialog = new Dialog(SignInWebActivity.this);

        // Yes goes to ConfirmReloadClickListener and No to DismissClickListener; both are built
        // with this activity and the dialog.
        AccountDialogs.showTwoButtonDialog(dialog, mContent,
                getString(R.string.yes), new ConfirmReloadClickListener(this, dialog)
                , getString(R.string.no), new DismissClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Actual execution of the url request of the login page
     */
    @Override
    protected void requestSignInPage(final String url) {
        // method 0 is GET
        AccountStringRequest mRequest = new CookieHeaderRequest(this, 0,
                url,
                new WebResponseListener(this, url),
                new WebErrorListener(this, url));

        // The response and error listeners both carry the url, so handleRequestError can request
        // the same page again; the tag string groups this request in the queue.
        mRequest.setShouldCache(true);
        AccountRequestManager.getInstance(getApplicationContext()).addToRequestQueue(mRequest, "SingInWebActivity");
        // The loading dialog stays up until an error path dismisses it.
        if (progressDialog != null) {
            progressDialog.setTitle("");
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    /**
     * General error handling after fail request
     */
    protected void handleRequestError(VolleyError volleyError, String url) {
        // Only errors with a response of status 500 or above are retried; errors with no
        // networkResponse, such as lost connections, go straight to the dialog. With retryCount at
        // 3, the fourth consecutive 5xx sets showExplanation.
        boolean showExplanation = false;
        // Try to do another request if there is a 500 error;
        if (volleyError != null && volleyError.networkResponse != null
                && volleyError.networkResponse.statusCode >= 500) {
            if (retryCount > 0) {
                retryCount--;
                requestSignInPage(url);
                // Returning here keeps the loading dialog showing while the retry is in flight.
                return;
            }
            // if we exceed retry count, show server down message
            showExplanation = true;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // showExplanation selects the server-down message in showErrorDialog.
        showErrorDialog(volleyError, url, showExplanation);

    }

    /**
     * General error dialog
     */
    protected void showErrorDialog(VolleyError volleyError, String url, boolean isServerError) {
        // Only NoConnectionErrors whose message contains "not verified" start the walled-garden
        // check; no dialog is shown on that path here.
        if (volleyError != null && volleyError instanceof NoConnectionError && volleyError.getMessage().contains("not verified")) {
            // wifi that requires sign in
            WalledGardenChecker.getInstance().checkForWalledGarden(new WalledGardenResultListener(this));
        } else if (isServerError) {
            // Server errors that used up their retries get this message before any root-cause
            // check.
            showMessageDialog(getString(R.string.account_server_down));
        } else {

            // check for root exception
            Throwable rootException = getRootCause(volleyError);
            // The root cause is the error itself when it has no cause, and null when volleyError
            // is null, which falls through to the generic message.
            if (rootException != null
                    && (rootException instanceof CertificateNotYetValidException || rootException instanceof CertificateExpiredException)) {
                // ask the user to fix the device date and time
                showMessageDialog(getString(R.string.account_error_check_date_time));
            } else {
                // use generic message non network failure
                showMessageDialog(getString(R.string.account_no_internet_connection));
            }
        }
    }

    /**
     * Popup information dialog
     */
    final void showMessageDialog(String title) {
        // Not cancelable, so the OK button, handled by DismissClickListener, is the only way to
        // close it.
        Dialog dialog = new Dialog(SignInWebActivity.this);

        AccountDialogs.showOneButtonDialog(dialog, title,
                getString(R.string.ok), new DismissClickListener(this, dialog));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Customized error message for data/time error
     *
     * @return return data time related error message
     */
    @Override
    protected String getDateTimeErrorMessage() {
        return getString(R.string.account_error_check_date_time);
    }

    /**
     * Get the root cause of the volley error
     *
     * @param e from volley error
     * @return root cause
     */
    private Throwable getRootCause(final Throwable e) {
        // Follows getCause to the last non-null link. Example: a VolleyError caused by an
        // SSLException caused by a CertificateExpiredException returns the
        // CertificateExpiredException. A null input returns null.
        Throwable rootCause = null;
        Throwable currentCause = e;
        while (currentCause != null) {
            rootCause = currentCause;
            currentCause = currentCause.getCause();
        }
        return rootCause;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The account may have been removed while the activity was in the background; result 1
        // then raises error 2 when accountCallback is set. A null username set is treated the same
        // way.
        if (fetchScrumb) {
            Set<String> allUsernames = SsoAccountManager.getInstance(getApplicationContext()).getAllUsernames();

            if (allUsernames == null || !allUsernames.contains(accountYid)) {
                finishWithResult(1);
            }
        }
    }

    @Override
    protected String buildSignInUrl() {
        if (Utils.isEmptyString(signInUri)) {
            // With no base page, the done URL itself is loaded.
            return doneUrl;
        }

        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());
        Uri baseUrl = Uri.parse(signInUri);

        // buildUpon keeps any query already in signInUri and appends after it, giving
        // "<signInUri>?.done=<encoded doneUrl>&lang=<tag>&aembed=1&.asdk_embedded=1", then login
        // and .partner when present.
        Uri.Builder queryParams = baseUrl.buildUpon()
                .appendQueryParameter(".done", doneUrl)
                .appendQueryParameter("lang", yahooLocale.getLocaleTag())
                .appendQueryParameter("aembed", "1")
                .appendQueryParameter(".asdk_embedded", "1");

        if (!Utils.isEmptyString(accountYid)) {
            queryParams.appendQueryParameter("login", accountYid);
        }

        String partner = AppBase.getStringValue("ACCOUNT_SIGNIN_PARTNER");
        if (!Utils.isEmptyString(partner)) {
            queryParams.appendQueryParameter(".partner", partner);
        }

        return queryParams.toString();
    }

    @Override
    protected String getBackWarning() {
        // Empty when nothing has loaded, which matches the direct finish onBackPressed uses in
        // that case.
        return !Utils.isEmptyString(webView.getUrl()) ? getString(R.string.account_back_to_sign_in_warning) : "";
    }

    @Override
    protected void sendCancelMetrics() {
        ParamMap additionalParams = new ParamMap();
        additionalParams.putParam("a_method", "cancel_signin");
        AccountUtils.logEvent("asdk_cancel", true, additionalParams);
    }

    /**
     * The first matching prefix wins, so the order of the checks matters. Null, empty or unmatched
     * URLs log nothing. The fb check cuts ACCOUNT_3PA_URL_1 to its first 41 characters, so that
     * value needs at least 41 characters or substring throws.
     */
    protected void trackCancel(String currentUrl) {
        if (Utils.isEmptyString(currentUrl)) {
            return;
        }

        String trackCancelEvent = null;
        if (currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_SECOND_LC_CORE_URL"))) {
            trackCancelEvent = "2lc";
        } else if (currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_SIGNUP_CORE_URL"))) {
            trackCancelEvent = "signup";
        } else if (currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_RECOVERY_CORE_URL"))) {
            trackCancelEvent = "recovery";
        } else if (currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_FACEBOOK_SIGNIN_CORE_URL"))
                || currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_3PA_URL_1").substring(0, 41))) {
            trackCancelEvent = "fb";
        } else if (currentUrl.startsWith(AppBase.getStringValue("ACCOUNT_GOOGLE_SIGNIN_CORE_URL"))) {
            trackCancelEvent = "google";
        }

        if (trackCancelEvent != null) {
            ParamMap additionalParams = new ParamMap();
            additionalParams.putParam("a_method", "cancel_" + trackCancelEvent);
            AccountUtils.logEvent("asdk_cancel", true, additionalParams);
        }
    }

    @Override
    protected void loadSignInUrl(final WebView webView) {
        webView.loadUrl(buildSignInUrl());
    }

    @Override
    protected String getHandoffName() {
        return "signin_handoff_web";
    }

    @Override
    protected void requestScrumb() {
        // getAccount(accountYid) must return an account here; onResume finishes first when the
        // username is missing. An empty token ends the flow with error 6.
        String crumb = SsoAccountManager.getInstance(this).getAccount(accountYid).getScrumbToken();

        if (Utils.isEmptyString(crumb)) {
            finishWithError(6,
                    "App is not configured for requesting scrumb");
        } else {
            deliverScrumb(crumb);
        }
    }

    // 1: account removed from device, 2: operation cancelled
    @Override
    protected void finishWithResult(int result) {
        // Codes 1 and 2 raise errors 2 and 5 only while accountCallback is set; every code,
        // including 4, ends in finish().
        switch (result) {
            case 1:
                if (accountCallback != null) {
                    finishWithError(2, "Account Removed from device");
                }
                break;
            case 2:
                if (accountCallback != null) {
                    finishWithError(5, "Operation Cancelled");
                }
            default:
                break;
        }

        finish();
    }

    /**
     * Raises the error callback indicating login failure.
     *
     * @param errorCode    error code that indicates the type of error
     * @param errorMessage error message
     */
    void finishWithError(final int errorCode, final String errorMessage) {
        // The Handler is bound to the calling thread's looper, so the runnable runs after the
        // current call returns. In finishWithResult that is after finish() has been called.
        android.os.Handler handler = new android.os.Handler();
        handler.post(new ErrorResultRunnable(this, errorCode, errorMessage));
    }

    private void deliverScrumb(String crumb) {

        // Posted the same way as errors, so the scrumb is delivered after the current call
        // completes.
        android.os.Handler handler = new android.os.Handler();
        handler.post(new ScrumbResultRunnable(this, crumb));
    }

    /**
     * Show No internet connection dialog
     */

    void showNoInternetDialog(final boolean finishOnDismiss) {
        final Dialog dialog = new Dialog(SignInWebActivity.this);
        String title = getString(R.string.account_no_internet_connection);

        // finishOnDismiss is passed to the listener, which decides whether closing the dialog also
        // ends the activity.
        AccountDialogs.showOneButtonDialog(dialog, title,
                getString(R.string.account_ok), new DismissAndFinishListener(this, dialog, finishOnDismiss));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Shows airplane mode dialog with a button to the Android settings and a cancel button.
     */
    void showAirplaneModeDialog(final boolean isFimAuthRequest) {
        final Dialog dialog = new Dialog(this);
        String title = getString(R.string.account_login_airplane_title);

        String message = getString(R.string.account_login_airplane_mode);

        // Both buttons get isFimAuthRequest; the settings button opens Android settings through
        // OpenSettingsFinishListener.
        AccountDialogs.showTitledTwoButtonDialog(dialog,
                title,
                message,
                getString(R.string.account_android_settings),
                new OpenSettingsFinishListener(this, dialog, isFimAuthRequest),
                getString(R.string.cancel),
                new FinishOnDismissClickListener(this, dialog, isFimAuthRequest)
        );

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys match those read in onCreate. retryCount and the progress dialog are not saved and
        // are rebuilt on recreation.
        outState.putString("signin_uri", signInUri);
        outState.putString("signin_method", signInMethod);
        outState.putString("account_yid", accountYid);
        outState.putBoolean("fetch_scrumb", fetchScrumb);
        outState.putBoolean("launched_by_sso", launchedBySso);
        outState.putBoolean("account_launch_from_setting", launchFromSetting);

        super.onSaveInstanceState(outState);
    }
}
