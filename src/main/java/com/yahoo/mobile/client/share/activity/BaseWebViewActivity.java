package com.yahoo.mobile.client.share.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.yahoo.mobile.client.android.account.R;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.messaging.JsBridgeHelper;
import com.yahoo.mobile.client.share.messaging.SmsReceiver;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Map;
import java.util.Set;

/**
 * Hosts the sign-in web pages. The subclass builds the first page's URL; the page is requested
 * and shown in a WebView whose LoginWebViewClient watches for the handoff (done) URL. The token
 * that the done URL carries (its slcc parameter) is handed to a SignInTask, which stores the
 * account, and the activity finishes with the account's yid or the error.
 */
public abstract class BaseWebViewActivity extends Activity {
    protected WebView webView;
    /** The handoff URL that ends the web flow (the HANDOFF_URL setting). */
    protected String doneUrl;
    protected boolean launchFromSetting;
    /** True while one of the network dialogs is up, so only one shows at a time. */
    boolean dialogShown;
    /** True once the done URL has been taken, so the token is submitted once. */
    boolean redirectHandled;
    FsCookie fsCookie;
    /** Set when the activity is about to finish, so late results are not delivered. */
    boolean finishing;
    Handler handler;
    int retriesLeft = 3;
    long retryDelay = 2000L;
    Runnable retryRunnable;
    private LoginWebViewClient webViewClient;
    private SmsReceiver smsReceiver;
    private ProgressDialog tokenProgress;
    private String pendingUrl;
    private String resultUrl;
    private boolean signUpTracked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();
        retryRunnable = new ConnectionRetryTask(this);
        doneUrl = AppBase.getStringValue("HANDOFF_URL");

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webViewClient = new LoginWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new ConsoleLogChromeClient(this));
        setContentView(webView);

        // The caller's cookies go with the pages that the web view loads.
        CookieManager cookies = getCookieManager(this);
        String url = buildSignInUrl();
        for (String extra : new String[] {"intent_para_bcookie", "intent_para_fcookie", "intent_para_fscookie"}) {
            String cookie = getIntent().getStringExtra(extra);
            if (!Utils.isEmptyString(cookie) && !Utils.isEmptyString(url)) {
                cookies.setCookie(url, cookie);
            }
        }

        smsReceiver = new SmsReceiver(new ActivityStringListener(this));
        registerReceiver(smsReceiver, SmsReceiver.getSmsFilter());

        requestSignInPage(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the settings with a page still to load: try again.
        if (!dialogShown && !Utils.isEmptyString(pendingUrl) && Utils.isEmptyString(webView.getUrl())) {
            handler.postDelayed(retryRunnable, retryDelay);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(retryRunnable);
        if (smsReceiver != null) {
            unregisterReceiver(smsReceiver);
            smsReceiver = null;
        }
        if (tokenProgress != null && tokenProgress.isShowing()) {
            tokenProgress.dismiss();
        }
        super.onDestroy();
    }

    // ---- the subclass's part of the flow

    protected abstract String buildSignInUrl();

    protected abstract String getBackWarning();

    protected abstract void sendCancelMetrics();

    protected abstract void loadSignInUrl(WebView webView);

    protected abstract String getHandoffName();

    /** Loads the first page; SignInWebActivity fetches it itself to send its cookies. */
    protected void requestSignInPage(String url) {
        pendingUrl = url;
        webView.loadUrl(url);
    }

    /** Asks for the account's scrumb instead of a sign-in; only SignInWebActivity serves it. */
    protected void requestScrumb() {
    }

    /** Whether the page ends the flow without a token (the phone sign-up's landing page). */
    protected boolean isFinalUrl(String currentPageUrl) {
        return false;
    }

    protected void trackSignUpStart() {
    }

    protected boolean isSeamlessEnabled() {
        return false;
    }

    protected String getDateTimeErrorMessage() {
        return getString(R.string.account_error_check_date_time);
    }

    protected String getPhoneFailureMessage() {
        return getString(R.string.account_login_default_error, "");
    }

    // ---- what LoginWebViewClient calls

    final LoginWebViewClient getWebViewClient() {
        return webViewClient;
    }

    /** The done URL, with or without its query. */
    boolean isSignInUrl(String url) {
        return !Utils.isEmptyString(url) && !Utils.isEmptyString(doneUrl) && url.startsWith(doneUrl);
    }

    /** The sign-in server's error page. */
    boolean isErrorUrl(String url) {
        String path = Uri.parse(url).getPath();
        return path != null && path.endsWith("/error");
    }

    String getErrorMessage() {
        return getString(R.string.account_login_default_error, "");
    }

    String getCertErrorMessage() {
        return getDateTimeErrorMessage();
    }

    Set<String> getQueryParamNames(Uri uri) {
        return uri.getQueryParameterNames();
    }

    /** The token of the done URL: its slcc parameter, or null when it has none. */
    static String resolveToken(BaseWebViewActivity activity, String url) {
        String token = Uri.parse(url).getQueryParameter("slcc");
        return Utils.isEmptyString(token) ? null : token;
    }

    /** Signs in with the token; the SignInTask finishes the activity with its result. */
    static void submitWithParams(BaseWebViewActivity activity, String token, Map<String, String> params) {
        activity.resultUrl = activity.webView.getUrl();
        new SignInTask(activity, activity.getHandoffName(),
                activity.getIntent().getStringExtra("signin_method"), params).execute(token);
    }

    static CookieManager getCookieManager(BaseWebViewActivity activity) {
        return CookieManager.getInstance();
    }

    /** The done URL was reached: the page is hidden behind a progress dialog while signing in. */
    void beginTokenResolution() {
        if (tokenProgress == null && !isFinishing()) {
            tokenProgress = new ProgressDialog(this);
            tokenProgress.setMessage(getString(R.string.loading));
            tokenProgress.setCancelable(false);
            tokenProgress.show();
        }
    }

    /** The done URL came without a token. */
    void onUnrecognizedPage(WebView view) {
        view.stopLoading();
        showError(getString(R.string.account_token_handoff_error));
    }

    void onPageNavigation(WebView view, String url) {
        pendingUrl = url;
        if (isFinalUrl(url)) {
            view.stopLoading();
            finishWithResult(null, 1, getPhoneFailureMessage(), null);
        } else if (!signUpTracked) {
            signUpTracked = true;
            trackSignUpStart();
        }
    }

    // ---- errors and network dialogs

    /** Shows the message with an OK button that closes the activity. */
    void showError(String message) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(this);
        AccountDialogs.showOneButtonDialog(dialog, message, getString(R.string.account_ok),
                new FinishDialogListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    void showErrorMessage(String message) {
        showError(message);
    }

    /** Shows the message as the page itself. */
    void showErrorPage(String message) {
        webView.loadDataWithBaseURL(null, "<html><body><p>" + android.text.TextUtils.htmlEncode(message)
                + "</p></body></html>", "text/html", "UTF-8", null);
    }

    void showAirplaneModeDialog() {
        Dialog dialog = new Dialog(this);
        AccountDialogs.showTitledTwoButtonDialog(dialog,
                getString(R.string.account_login_airplane_title),
                getString(R.string.account_login_airplane_mode),
                getString(R.string.account_android_settings), new OpenSettingsListener(this, dialog),
                getString(R.string.cancel), new DismissDialogResetListener(this, dialog));
        dialog.setCancelable(false);
        dialog.show();
    }

    /** No connection: try again, or give up and close. */
    void showNetworkAuthDialog() {
        Dialog dialog = new Dialog(this);
        AccountDialogs.showTwoButtonDialog(dialog, getString(R.string.account_no_internet_connection),
                getString(R.string.account_ok), new DismissThenCallbackListener(this, dialog, new ReconnectCallback(this)),
                getString(R.string.cancel), new DismissThenCallbackListener(this, dialog, new FinishCallback(this)));
        dialog.setCancelable(false);
        dialog.show();
    }

    /** Loads the last requested page again. */
    void reconnect() {
        retriesLeft = 3;
        if (!Utils.isEmptyString(pendingUrl)) {
            requestSignInPage(pendingUrl);
        } else {
            reloadPage();
        }
    }

    String getPendingUrl() {
        return pendingUrl;
    }

    /** Starts the flow again from its first page. */
    void reloadPage() {
        redirectHandled = false;
        loadSignInUrl(webView);
    }

    /** Hands a verification SMS to the page. */
    void handleSms(String text) {
        JsBridgeHelper.sendMessage(webView, text);
    }

    /** 0 shows the page, any other value hides it behind the dialogs. */
    void setDecorVisible(int visibility) {
        webView.setVisibility(visibility == 0 ? View.VISIBLE : View.INVISIBLE);
    }

    // ---- results

    String getResultUrl() {
        return resultUrl != null ? resultUrl : webView.getUrl();
    }

    boolean isCallbackPending() {
        return SsoAccountManager.getInstance(this).getCallback() != null;
    }

    /** After a sign-in while the manager is ready, the new account's cookies are fetched. */
    void refreshAfterSignIn() {
        requestScrumb();
    }

    /**
     * Ends the flow: RESULT_OK with account_yid when a guid came back, otherwise RESULT_CANCELED
     * with the error's code and message.
     */
    void finishWithResult(String guid, int errorCode, String errorMessage, Map<String, String> params) {
        finishing = true;
        Intent data = new Intent();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                data.putExtra(param.getKey(), param.getValue());
            }
        }
        if (!Utils.isEmptyString(guid)) {
            data.putExtra("account_yid", guid);
            setResult(RESULT_OK, data);
        } else {
            data.putExtra("error_code", errorCode);
            data.putExtra("error_message", errorMessage);
            setResult(RESULT_CANCELED, data);
        }
        finish();
    }

    protected void finishWithResult(int result) {
        finishing = true;
        setResult(result);
        finish();
    }

    void finishWithWebViewResult(WebViewResult result) {
        finishing = true;
        Intent data = new Intent();
        data.putExtra("web_view_result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Where the web flow ended, returned to the caller of a sign-up. */
    public static class WebViewResult implements Parcelable {
        public static final Parcelable.Creator<WebViewResult> CREATOR = new WebViewResultCreator();

        private final String url;

        WebViewResult(String url) {
            this.url = url;
        }

        WebViewResult(Parcel in) {
            url = in.readString();
        }

        public static WebViewResult fromUrl(String url) {
            return new WebViewResult(url);
        }

        public String getUrl() {
            return url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }
    }
}
