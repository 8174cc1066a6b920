/*
 * Runs registration-related web flows inside BaseWebViewActivity, chosen by an integer requestCode
 * read from saved state or the "request_code" intent extra. That code decides which URL builder
 * runs: 4 custom, 2 upgrade, 3 SMS reauth, 1 phone, anything else desktop. It also decides which
 * analytics events are logged for screen, start and cancel, whether a page counts as final, and
 * the handoff name. Most builders strip the query from the base URL, use the rest as the encoded
 * path of a new Uri.Builder, and append done, locale and embedding parameters; some add back
 * original query values. Back always asks for confirmation.
 */
package com.yahoo.mobile.client.share.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.yahoo.mobile.client.android.account.R;
import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountDialogs;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.YahooLocale;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Locale;

/**
 * This Activity allows user to signup with account information
 */
public class SignUpActivity extends BaseWebViewActivity {

    private static final String TAG = "SignUpActivity";

    /**
     * 0 when the extra is absent; 0 and any unlisted value fall to the default branches
     * everywhere.
     */
    private int requestCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Saved state takes precedence over the intent on recreation.
        if (savedInstanceState != null) {
            requestCode = savedInstanceState.getInt("request_code", 0);
        } else {
            requestCode = getIntent().getIntExtra("request_code", 0);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The intent extra is read again here, so its value replaces one restored from saved state
        // before the screen event is logged.
        requestCode = getIntent().getIntExtra("request_code", 0);
        switch (requestCode) {
            case 1:
                AccountUtils.logSimpleEvent("asdk_phone_signup_screen");
                break;
            case 2:
                AccountUtils.logSimpleEvent("asdk_signup_upgrade_screen");
                break;
            case 3:
                AccountUtils.logSimpleEvent("asdk_sms_reauth_screen");
                break;
            case 4:
                AccountUtils.logSimpleEvent("asdk_signup_screen");
                break;
            default:
                // Without a known code, the event depends on the same config flag that decides
                // whether buildDesktopSignUpUrl adds parameters.
                if (AppBase.getBoolean("ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS")) {
                    AccountUtils.logSimpleEvent("asdk_signup_screen");
                } else {
                    AccountUtils.logSimpleEvent("asdk_signup_partner_screen");
                }
                break;
        }
    }

    @Override
    protected String buildSignInUrl() {

        // Codes 0 and any unlisted value use the desktop registration URL.
        switch (requestCode) {
            case 4:
                return buildCustomSignUpUrl();

            case 2:
                return buildUpgradeUrl();

            case 3:
                return buildUpgradeUrlSimple();

            case 1:
                return buildPhoneSignUpUrl();

            default:
                return buildDesktopSignUpUrl();
        }
    }

    private String buildDesktopSignUpUrl() {
        // When ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS is false, this config value is returned as is.
        String signupUrl = AppBase.getStringValue("REGISTRATION_DESKTOP_URL");

        // build the default signup params if ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS config is true
        boolean addDefaultSignupParam = AppBase.getBoolean("ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS");
        if (addDefaultSignupParam) {
            Locale locale = Locale.getDefault();
            YahooLocale ylocale = YahooLocale.forLocale(locale);
            String intl = ylocale.getCountry();
            String lang = ylocale.getLocaleTag();
            // Stays "1" when the lookup below throws.
            String cc = "1"; // the country calling code

            if (locale != null) {
                String countryCode = locale.getCountry();
                // An empty country falls back to "us", upper-cased to "US", which maps to calling
                // code 1.
                if (Utils.isEmptyString(countryCode)) {
                    countryCode = "us";
                }
                try {
                    // Example: a device locale country of "de" becomes "DE" and gives "49";
                    // PhoneNumberUtil returns 0 for regions it does not know.
                    cc = String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(countryCode.toUpperCase()));
                } catch (Exception e) {
                    if (AppLog.level <= Log.ERROR) {
                        AppLog.error(TAG, "Exception in getCountryCodeForRegion", e);
                    }
                }
            }

            SsoAccountManager ssoAccountManager = SsoAccountManager
                    .getInstance(getApplicationContext());
            // Drop any existing query string before building the url.
            int queryIndex = signupUrl.indexOf("?");
            // With no "?", the whole string is kept as the path.
            if (queryIndex < 0) {
                queryIndex = signupUrl.length();
            }
            signupUrl = new Uri.Builder()
                    .encodedPath(signupUrl.substring(0, queryIndex))
                    .appendQueryParameter(".done", doneUrl)
                    .appendQueryParameter(".intl", intl)
                    .appendQueryParameter(".lang", lang)
                    .appendQueryParameter(".cc", cc)
                    .appendQueryParameter(".src", ssoAccountManager.getSdkName())
                    .appendQueryParameter(".asdk_embedded", "1")
                    .toString();
        }

        return signupUrl;
    }

    private String buildUpgradeUrl() {
        // A missing or empty extra loads the done URL instead.
        String signupUrl = getIntent().getStringExtra("upgrade_url");
        if (Utils.isEmptyString(signupUrl)) {
            return doneUrl;
        }

        // Parsed only to read .ts from the original query.
        Uri url = Uri.parse(signupUrl);
        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());

        // If the url already has query parameters it will not work with Uri.Builder,
        // so cut them out; only the ts parameter is added back.
        int queryIndex = signupUrl.indexOf("?");
        if (queryIndex < 0) {
            queryIndex = signupUrl.length();
        }
        Uri.Builder queryParams = new Uri.Builder()
                .encodedPath(signupUrl.substring(0, queryIndex))
                .appendQueryParameter(".done", doneUrl)
                .appendQueryParameter(".intl", yahooLocale.getCountry())
                .appendQueryParameter(".lang", yahooLocale.getLocaleTag())
                .appendQueryParameter(".asdk_embedded", "1");

        // Extract ts parameter from url
        String tsValue = url.getQueryParameter(".ts");
        // .ts is re-added last; every other original parameter is discarded.
        if (!Utils.isEmptyString(tsValue)) {
            queryParams.appendQueryParameter(".ts", tsValue);
        }

        return queryParams.toString();
    }

    // URL construction for SMS reauth
    private String buildUpgradeUrlSimple() {
        String signupUrl = getIntent().getStringExtra("upgrade_url");
        // Same fallback to the done URL as the upgrade flow.
        if (Utils.isEmptyString(signupUrl)) {
            return doneUrl;
        }

        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());

        // The extra without its query is used as the path, with the parameters appended after it;
        // any original query parameters are re-added after them.
        Uri oldUri = Uri.parse(signupUrl);
        int queryIndex = signupUrl.indexOf("?");
        if (queryIndex < 0) {
            queryIndex = signupUrl.length();
        }
        Uri.Builder queryParams = new Uri.Builder()
                .encodedPath(signupUrl.substring(0, queryIndex))
                .appendQueryParameter(".done", doneUrl)
                .appendQueryParameter(".intl", yahooLocale.getCountry())
                .appendQueryParameter(".lang", yahooLocale.getLocaleTag())
                .appendQueryParameter(".asdk_embedded", "1");
        // For each name getQueryParamNames gives, the first value for that name in the original
        // URL is added after the fixed parameters.
        for (String key : getQueryParamNames(oldUri)) {
            queryParams.appendQueryParameter(key, oldUri.getQueryParameter(key));
        }
        return queryParams.toString();
    }

    private String buildPhoneSignUpUrl() {
        String signupUrl = AppBase.getStringValue("PROGRESSIVE_REGISTRATION_URL");

        // An unset config value loads the done URL instead.
        if (Utils.isEmptyString(signupUrl)) {
            return doneUrl;
        }

        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());

        // Unlike the other builders, the config URL is used whole as the path, with no query
        // stripping.
        Uri.Builder queryParams = new Uri.Builder()
                .encodedPath(signupUrl)
                .appendQueryParameter(".done", doneUrl)
                .appendQueryParameter(".intl", yahooLocale.getCountry())
                .appendQueryParameter(".lang", yahooLocale.getLocaleTag())
                .appendQueryParameter(".asdk_embedded", "1");
        return queryParams.toString();
    }

    private String buildCustomSignUpUrl() {
        // Unlike the other builders, this extra is not checked for emptiness before it is parsed.
        String signupUrl = getIntent().getStringExtra("cus_sign_up_url");
        // Append the query parameters if the url has them already
        Uri oldUri = Uri.parse(signupUrl);

        YahooLocale yahooLocale = YahooLocale.forLocale(Locale.getDefault());

        // If the url already has query parameters it will not work with Uri.Builder,
        // so cut them out and re-add them later.
        int queryIndex = signupUrl.indexOf("?");
        if (queryIndex < 0) {
            queryIndex = signupUrl.length();
        }
        Uri.Builder queryParams = new Uri.Builder()
                .encodedPath(signupUrl.substring(0, queryIndex))
                .appendQueryParameter(".done", doneUrl)
                .appendQueryParameter(".intl", yahooLocale.getCountry())
                .appendQueryParameter(".lang", yahooLocale.getLocaleTag())
                .appendQueryParameter(".asdk_embedded", "1");
        // Append any other query parameters.
        for (String key : getQueryParamNames(oldUri)) {
            // getQueryParameter returns only the first value, so a repeated key keeps one value
            // per name returned.
            queryParams.appendQueryParameter(key, oldUri.getQueryParameter(key));
        }
        return queryParams.toString();
    }

    @Override
    protected String getBackWarning() {
        // The same warning is shown whatever the page, unlike the sign-in activity, which returns
        // an empty warning before any page has loaded.
        return getString(R.string.account_back_to_sign_in_warning);
    }

    @Override
    protected void sendCancelMetrics() {
        ParamMap additionalParams = new ParamMap();
        // Uses the same code mapping as onStart; the default again depends on
        // ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS.
        switch (requestCode) {
            case 4:
                additionalParams.putParam("a_method", "cancel_signup");
                break;
            case 2:
                additionalParams.putParam("a_method", "cancel_upgrade");
                break;
            case 3:
                additionalParams.putParam("a_method", "cancel_reauth");
                break;
            case 1:
                additionalParams.putParam("a_method", "cancel_phonereg");
                break;
            default:
                if (AppBase.getBoolean("ACCOUNT_ADD_DEFAULT_SIGNUP_PARAMS")) {
                    additionalParams.putParam("a_method", "cancel_signup");
                } else {
                    additionalParams.putParam("a_method", getPartnerCancelMethod());
                }
                break;
        }
        AccountUtils.logEvent("asdk_cancel", true, additionalParams);
    }

    // String used to track cancelled partner signups.
    private String getPartnerCancelMethod() {
        return "cancel_signup_partner";
    }

    @Override
    protected boolean isFinalUrl(String currentPageUrl) {
        // Only the phone flow has a final page, detected when the page host equals the fixed host;
        // every other code returns false.
        if (requestCode == 1) {
            return "www.yahoo.com".equals(Uri.parse(currentPageUrl).getHost());
        }
        return false;
    }

    @Override
    protected String getPhoneFailureMessage() {
        return "Phone registration failed.";
    }

    @Override
    protected void trackSignUpStart() {
        // additionalParams, declared under case 4, is in scope for the whole switch; cases 1 and
        // default assign a new map before using it. The default logs the same event as case 4.
        switch (requestCode) {
            case 4:
                ParamMap additionalParams = new ParamMap();
                additionalParams.putParam("a_method", "signup_regular");
                AccountUtils.logEvent("asdk_signup", true, additionalParams);
                break;
            case 2:
                AccountUtils.logEvent("asdk_upgrade", true, null);
                break;
            case 3:
                AccountUtils.logEvent("asdk_reauth", true, null);
                break;
            case 1:
                additionalParams = new ParamMap();
                additionalParams.putParam("a_method", "signup_phonereg");
                AccountUtils.logEvent("asdk_signup", true, additionalParams);
                break;
            default:
                additionalParams = new ParamMap();
                additionalParams.putParam("a_method", "signup_regular");
                AccountUtils.logEvent("asdk_signup", true, additionalParams);
        }
    }

    @Override
    protected void loadSignInUrl(final WebView webView) {
        // Code 0 skips loading and finishes at once with the result parsed from getResultUrl; any
        // other code shows the token handoff error.
        if (requestCode == 0) {
            finishWithWebViewResult(
                    WebViewResult.fromUrl(getResultUrl()));
        } else {
            showErrorMessage(getString(R.string.account_token_handoff_error));
        }
    }

    @Override
    protected String getHandoffName() {
        // Only code 1 gets the phone handoff name; 0 and every other value share the full-signup
        // name.
        if (requestCode == 0) return "signin_handoff_full_signup";
        if (requestCode == 1) return "signin_handoff_phone_signup";
        return "signin_handoff_full_signup";
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With this config set, leaving the screen (for example, switching apps) ends the signup.
        if (AppBase.getBoolean("ACCOUNT_DISMISS_SIGNUP_ON_PAUSE")) {
            finish();
        }
    }

    @Override
    protected boolean isSeamlessEnabled() {
        return AppBase.getBoolean("ENABLE_SEAMLESS_REGISTRATION");
    }

    @Override
    public void onBackPressed() {
        // Yes goes to FinishDialogListener and No to DismissSignUpClickListener; there is no URL
        // check like the sign-in flow's.
        Dialog dialog = new Dialog(this);
        AccountDialogs.showTwoButtonDialog(dialog, getBackWarning(),
                getString(R.string.yes), new FinishDialogListener(this, dialog),
                getString(R.string.no), new DismissSignUpClickListener(this, dialog));
        dialog.show();
    }
}
