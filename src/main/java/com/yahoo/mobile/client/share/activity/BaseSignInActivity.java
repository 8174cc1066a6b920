/*
 * Abstract account-authenticator activity that holds the shared sign-in flow. onCreate gets the
 * SsoAccountManager, loads yid, password and the launch-from-setting flag, then calls the subclass
 * hooks. signInWithMode turns a LoginType into a mode string, and signIn sends a ZeroTapRequest
 * through a new LoginController. The result comes back to handleSignInResult, which finishes with
 * the account, reports the error to the subclass, or opens SignUpActivity. launchFromSetting drops
 * the profile callback, routes success to a service picker and survives recreation.
 */
package com.yahoo.mobile.client.share.activity;

import android.accounts.AccountAuthenticatorActivity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.yahoo.mobile.client.android.lib.account.ColorResources;
import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.android.attrs.StringResources;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.account.AccountProvider;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.account.LoginController;
import com.yahoo.mobile.client.share.account.LoginStatus;
import com.yahoo.mobile.client.share.account.ProfileCallback;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.account.ZeroTapRequest;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;
import com.yahoo.mobile.client.share.accountmanager.activity.AccountServiceSelectActivity;
import com.yahoo.mobile.client.share.config.FeatureConfig;
import com.yahoo.mobile.client.share.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity for the sign-in.
 */
public abstract class BaseSignInActivity extends AccountAuthenticatorActivity {
    /**
     * Evaluated once when the class loads, so every instance in the process shares the same
     * setting for hiding the window while paused.
     */
    protected static final boolean hideOnPause = FeatureConfig.isEnabled("ACCOUNT_HIDE_ON_PAUSE");
    /**
     * Cancelled and set to null when a sign-in result arrives, and cancelled again in onDestroy if
     * it is still showing.
     */
    protected ProgressDialog progressDialog;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity.
     */
    protected Handler handler;
    protected SsoAccountManager accountManager;
    protected LoginController signInTask;
    /**
     * Set from the saved state or the intent extras, and replaced by a non-empty response in
     * finishWithAccount before it is returned or made active.
     */
    protected String yid;
    /**
     * When Utils.isEmptyString reports this empty, signIn sends a request with a null password and
     * the fourth argument set to true.
     */
    protected String password;
    /**
     * Starts false in the constructor and is passed into each ZeroTapRequest that signIn builds.
     */
    protected boolean keepSignedIn;
    // which mode the user signs in with
    protected LoginType signInMode = LoginType.UNAMEPWD;
    // If this is true, that means we launch sign in activity from the setting screen
    protected boolean launchFromSetting;
    protected View contentView;
    protected abstract void initViews();

    /**
     * onCreate calls this after accountManager and the intent extras are loaded and before
     * initViews.
     */
    protected abstract void setupListeners();

    /**
     * Called from onResume() so the activity implementation can refresh its states.
     */
    protected abstract void refreshState();

    /**
     * Base sign in activity
     */
    protected BaseSignInActivity() {
        super();
        handler = new Handler();
        keepSignedIn = false;
        launchFromSetting = false;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Subclass state is refreshed before the window is shown again, before the tracker session
        // starts and before super.onResume.
        refreshState();
        if (BaseSignInActivity.hideOnPause) {
            setDecorVisible(View.VISIBLE);
        }
        // Each resume starts a tracker session and the matching onPause ends it.
        Tracker.getInstance().startSession(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (BaseSignInActivity.hideOnPause) {
            // The decor view stays hidden until onResume makes it visible again.
            setDecorVisible(View.GONE);
        }
        Tracker.getInstance().endSession(this);
        super.onPause();
    }

    private void setDecorVisible(int visibility) {
        // The window or its decor can be absent, so visibility is changed only when both exist.
        if (this.getWindow() != null && this.getWindow().getDecorView() != null) {
            this.getWindow().getDecorView().setVisibility(visibility);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing after its activity is destroyed would leak its window, so
        // it is cancelled here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return super.onRetainNonConfigurationInstance();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        accountManager = SsoAccountManager.getInstance(this);
        loadIntentExtras(savedInstanceState);
        setupListeners();
        initViews();
    }

    protected void loadIntentExtras(Bundle savedInstanceState) {
        // With saved state, only yid and password come from the bundle. launchFromSetting is
        // restored in onRestoreInstanceState, and the dark background is not reapplied.
        if (savedInstanceState != null) {
            yid = savedInstanceState.getString("account_yid");
            password = savedInstanceState.getString("account_password");
        } else {
            yid = getIntent().getStringExtra("account_yid");
            password = getIntent().getStringExtra("account_password");
            launchFromSetting = getIntent().getBooleanExtra("account_launch_from_setting", false);
            // The dark background is applied only when the activity comes from settings and the
            // hide-on-pause feature is on.
            if (hideOnPause && launchFromSetting) {
                ColorDrawable bg = new ColorDrawable(getResources().getColor(
                        ColorResources.account_background_dark));
                getWindow().setBackgroundDrawable(bg);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Saved so that onRestoreInstanceState can restore launchFromSetting after the activity is
        // recreated.
        outState.putBoolean("account_launch_from_setting", launchFromSetting);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        launchFromSetting = savedInstanceState.getBoolean("account_launch_from_setting");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit RGBA pixel format once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                // ignore the search key
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:
                // ignore the search key
                return true;
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * A new LoginController is built on every call and stored in signInTask. The result of the
     * attempt is expected back through handleSignInResult.
     */
    protected void signIn(String src, String loginMode) {
        signInTask = new LoginController(this);
        ProfileCallback listener;
        // From settings no ProfileCallback is passed, so the account manager's registered callback
        // is not notified of this login.
        if (launchFromSetting) {
            listener = null;
        } else {
            listener = accountManager.getCallback();
        }
        if (Utils.isEmptyString(password)) {
            signInTask.login(
                    new ZeroTapRequest(yid, null, src, true, keepSignedIn, loginMode,
                            SsoAccountManager.getInstance(this).getCallbackConfig()),
                    listener);

        } else {
            // With a password, the request carries it and the fourth argument is false.
            signInTask.login(new ZeroTapRequest(yid, password, src, false, keepSignedIn, loginMode,
                    SsoAccountManager.getInstance(this).getCallbackConfig()), listener);
        }
    }

    /**
     * Records the mode, then maps PWD to signin_pwd, SINGLETAP to signin_onetap, and UNAMEPWD or
     * any other mode to signin_userpwd. For example, SINGLETAP becomes signIn(src,
     * "signin_onetap").
     */
    protected void signInWithMode(String src, final LoginType mode) {
        signInMode = mode;
        String loginMode = "signin_userpwd";
        switch (signInMode) {
            case PWD:
                loginMode = "signin_pwd";
                break;
            case SINGLETAP:
                loginMode = "signin_onetap";
                break;
            default:
                break;
        }
        signIn(src, loginMode);
    }

    public void handleSignInResult(LoginStatus result, int errorCode, String response) {
        // The dialog is cancelled only while the activity is not finishing.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
            progressDialog = null;
        }

        switch (result) {
            case SUCCESS:
                // The response passed on here is treated as the signed-in yid.
                finishWithAccount(response);
                break;
            case FAILURE:
                // 107: the account is already signed in
                if (errorCode == 107) {
                    finishWithAccount(response);
                } else {
                    onSignInError(errorCode, response);
                }
                break;
            case LIMITED_CAPABILITIES:
                // LIMITED_CAPABILITIES expects a JSON response that holds user_name and url.
                startSignUpFromJson(response);
                break;
            default:
                // Any other status is reported to the subclass just as a failure with an ordinary
                // error code would be.
                onSignInError(errorCode, response);
                break;
        }
    }

    protected abstract void onSignInError(int errorCode, String response);

    /**
     * From settings, the service picker opens with request 905 instead of finishing, and
     * onActivityResult finishes once that picker returns OK. Otherwise the account is made active
     * and account_yid is returned with RESULT_OK.
     */
    protected void finishWithAccount(String response) {
        // use the yid from the response
        if (!Utils.isEmptyString(response)) {
            yid = response;
        }

        // This is simply the value of launchFromSetting.
        boolean isServicePickerRequired = !launchFromSetting ? false : true;
        if (!isServicePickerRequired) {
            accountManager.setActiveAccount(yid);
            Intent intent = new Intent();
            intent.putExtra("account_yid", yid);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(BaseSignInActivity.this, AccountServiceSelectActivity.class);
            intent.putExtra("account_yid", yid);
            startActivityForResult(intent, 905);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A 905 result counts only when the activity came from settings. A non-OK result, or any
        // other request code such as 922 from the sign-up screens, leaves the activity open.
        if (launchFromSetting && requestCode == 905
                && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 910
                && resultCode == RESULT_OK) {
            // An OK result for 910 is passed on to the caller with its data.
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Passes the manager's three cookies, request_code 3 and the url to SignUpActivity under
     * request 922. startSignUpFromJson uses the same request code with request_code 2 and adds the
     * account's three cookies.
     */
    protected void startSignUpForUpgrade(String url) {
        Intent signUpActivityIntent = new Intent(this, SignUpActivity.class);
        final SsoAccountManager aMgr = SsoAccountManager.getInstance(BaseSignInActivity.this);
        signUpActivityIntent.putExtra("intent_para_bcookie", aMgr.getBCookie());
        signUpActivityIntent.putExtra("intent_para_fcookie", aMgr.getFcCookie());
        signUpActivityIntent.putExtra("intent_para_fscookie", aMgr.getFscCookie());
        signUpActivityIntent.putExtra("request_code", 3);
        signUpActivityIntent.putExtra("upgrade_url", url);
        startActivityForResult(signUpActivityIntent, 922);

    }

    protected void startSignUpFromJson(String response) {
        try {
            JSONObject res = new JSONObject(response);
            // optString returns an empty string for a missing key, so an absent user_name or url
            // goes on as an empty value.
            String userName = res.optString("user_name");
            String url = res.optString("url");

            final AccountProvider aMgr = SsoAccountManager.getInstance(this);
            // The account named in the response supplies the primary, secondary and tertiary
            // cookies passed below.
            final AccountSessionApi account = aMgr.getAccount(userName);
            Intent signUpActivityIntent = new Intent(this, SignUpActivity.class);
            signUpActivityIntent.putExtra("intent_para_bcookie", aMgr.getBCookie());
            signUpActivityIntent.putExtra("intent_para_fcookie", aMgr.getFcCookie());
            signUpActivityIntent.putExtra("intent_para_fscookie", aMgr.getFscCookie());
            signUpActivityIntent.putExtra("intent_para_ycookie", account.getPrimaryCookie());
            signUpActivityIntent.putExtra("intent_para_tcookie", account.getSecondaryCookie());
            signUpActivityIntent.putExtra("intent_para_sslcookie", account.getTertiaryCookie());

            signUpActivityIntent.putExtra("request_code", 2);
            signUpActivityIntent.putExtra("upgrade_url", url);
            startActivityForResult(signUpActivityIntent, 922);
        } catch (JSONException e) {
        }
    }

    protected void showAirplaneModeDialog() {
        final Dialog d = new Dialog(this);

        AccountDialogs.showTitledTwoButtonDialog(d, getString(Strings.account_login_airplane_title),
                getString(Strings.account_login_airplane_mode),
                getString(Strings.account_android_settings),
                new OpenSettingsClickListener(this, d),
                getString(StringResources.cancel),
                new DismissSettingsClickListener(this, d));

        // Back and outside touches are turned off, so the dialog closes only through one of its
        // two buttons.
        d.setCancelable(false);
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    protected void showNetworkAuthDialog() {
        final Dialog d = new Dialog(this);

        AccountDialogs.showTwoButtonDialog(
                d,
                getString(Strings.account_network_authentication_required),
                getString(Strings.account_go_to_browser),
                new NetworkAuthBrowserClickListener(this, d),
                getString(StringResources.cancel),
                new DismissDialogListener(this, d));

        // Unlike the airplane-mode dialog, this one can be dismissed with back or a touch outside
        // it.
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(true);
        d.show();
    }

    /**
     * True only when a callback is registered, the activity was not launched from settings and the
     * intent sets notify_listener to true. A missing extra counts as false.
     */
    protected boolean hasPendingNotification() {
        return accountManager.getCallback() != null && !launchFromSetting
                && getIntent().getBooleanExtra("notify_listener", false);
    }

}
