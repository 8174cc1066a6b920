package com.yahoo.mobile.client.share.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yahoo.mobile.client.android.account.resources.Strings;
import com.yahoo.mobile.client.share.account.SsoAccountManager;
import com.yahoo.mobile.client.share.accountmanager.AccountUtils;
import com.yahoo.mobile.client.share.accountmanager.WalledGardenChecker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Custom client to ensure that network errors are handled immediately, without fallthrough to
 * the webkit default handler or other invalid state changes.
 *
 */
public class LoginWebViewClient extends WebViewClient {

    /**
     * When set, onPageStarted lets a load proceed even without a network. The flag is cleared as
     * soon as a load proceeds.
     */
    private boolean blocked;

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean getBlocked() {
        return this.blocked;
    }

    final BaseWebViewActivity activity;
    protected LoginWebViewClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true only for sign-in URLs, which are handled here. Offline and ordinary URLs return
     * false.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // If network is not available, show an error dialog and let the dialog
        // handlers take care of things; otherwise, use the sign-in URL processing.
        final Context appContext = activity.getApplicationContext();
        if (!AccountUtils.isNetworkConnected(appContext)) {
            //stop any current loads that may be attempting a network request.
            view.stopLoading();

            // If network is not available and airplane mode is on, we want to take the user to the airplane mode dialog.
            if (AccountUtils.isAirplaneModeOn(appContext)) {
                // dialogShown allows one network dialog at a time; the dialog's listeners reset it
                // on dismissal.
                if (!activity.dialogShown) {
                    activity.showAirplaneModeDialog();
                    activity.dialogShown = true;
                }
                // Else show regular error message
            } else if (!activity.dialogShown){
                activity.showNetworkAuthDialog();
                activity.dialogShown = true;
            }
            // Returning false lets the WebView go on, and onPageStarted repeats the network check
            // and stops that load.
            return false;
        }

        //check whether this is a signin success or failure url
        if(activity.isSignInUrl(url)) {

            final Uri uri = Uri.parse(url);

            // /openurl hands its "url" parameter to an external browsable app instead of loading
            // it here.
            if("/openurl".equals(uri.getPath())) {
                final String rawUrl = uri.getQueryParameter("url");
                // A missing or empty target is consumed and nothing is opened.
                if (rawUrl == null || rawUrl.length() == 0) {
                    return true;
                }
                final Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rawUrl));
                appIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                // With no explicit component, the system chooses the handler for the URL.
                appIntent.setComponent(null);
                activity.startActivity(appIntent);
                return true;
            }
            //prevent recursive redirect
            if(activity.redirectHandled) {
                // After a token has been submitted, a repeated sign-in redirect goes to the
                // WebView, where onPageStarted stops it.
                return false;
            }
            final String token = BaseWebViewActivity.resolveToken(activity,url);
            // A null token means a sign-in URL whose token is not recognized.
            if (token != null) {
                //mark handled, and dispatch
                activity.redirectHandled = true;
                // Resolution begins before submitting, so the activity is already in that state
                // when submitWithParams runs.
                activity.beginTokenResolution();
                Map<String,String> queryParams = extractQueryParams(uri);
                //submit everything
                BaseWebViewActivity.submitWithParams(activity, token, queryParams);
                return true;
            } else {
                activity.onUnrecognizedPage(view);
            }
            // Sign-in URLs are always consumed here, whether or not a token was recognized.
            return true;
        }

        return false;
    }

    /**
     * Collects every query parameter except "slcc" in any letter case. Uri.getQueryParameter
     * returns only the first value of a repeated name, so ?a=1&SLCC=x&a=2 gives {a=1}.
     */
    private Map<String,String> extractQueryParams(Uri uri) {
        Map<String,String> uriQueryParams = new HashMap<String,String>();
        for(String key : activity.getQueryParamNames(uri)) {
            String value = uri.getQueryParameter(key);
            if(!"slcc".equalsIgnoreCase(key)) {
                uriQueryParams.put(key, value);
            }
        }
        return uriQueryParams;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // A load proceeds when the device is online or when setBlocked(true) was called
        // beforehand.
        boolean proceed = (getBlocked() || AccountUtils.isNetworkConnected(activity.getApplicationContext()));
        
        if(!proceed) {
            view.stopLoading();
            // If network is not available and airplane mode is on, we want to take the user to the airplane mode dialog.
            if (AccountUtils.isAirplaneModeOn(activity.getApplicationContext())) {
                // Only show the dialog if no dialog is currently showing.
                if (!activity.dialogShown) {
                    activity.showAirplaneModeDialog();
                    activity.dialogShown = true;
                }
                // Else show regular error message
            } else {
                // Only show the dialog if no dialog is currently showing.
                if (!activity.dialogShown) {
                    activity.showNetworkAuthDialog();
                    activity.dialogShown = true;
                }
            }
        } else {
            // Clearing here makes the blocked override apply to one proceeding load only.
            setBlocked(false);
            
            //check whether this is a signin success or failure url
            if(activity.isSignInUrl(url)) {
                Uri uri = Uri.parse(url);

                //prevent recursive redirect
                if(!activity.redirectHandled) {
                    // Here resolution begins before the token lookup, so it also runs for
                    // unrecognized sign-in pages.
                    activity.beginTokenResolution();
                    String token = BaseWebViewActivity.resolveToken(activity,url);
                    if (token != null) {
                        //stop the load, mark handled, and dispatch
                        view.stopLoading();
                        activity.redirectHandled = true;
                        Map<String,String> queryParams = extractQueryParams(uri);
                        //submit everything
                        BaseWebViewActivity.submitWithParams(activity, token, queryParams);
                    } else {
                        activity.onUnrecognizedPage(view);
                    }
                } else {
                    // A token was already submitted, so later sign-in loads are stopped.
                    view.stopLoading();
                }
            } else if(activity.isErrorUrl(url)) {//check whether this is an error url
                // Error URLs are not shown. The activity's error page replaces them.
                view.stopLoading();
                activity.showErrorPage(activity.getErrorMessage());
            } else {
                activity.onPageNavigation(view, url);
            }
            // super is called only for loads that proceed.
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    	// Only the FS value in the login host's cookies is tracked. With no FS token, nothing
    	// changes.
    	String cookieString = BaseWebViewActivity.getCookieManager(activity).getCookie("https://login.yahoo.com");
    	String fsToken = FsCookie.extractFsToken(cookieString);
    	if(fsToken != null) {
    		if(activity.fsCookie == null) {
    			// The first FS value seen builds the cookie with fixed attributes and pushes it to
    			// the account manager.
    			activity.fsCookie = FsCookie.parseCookie("FS="+fsToken+"; path=/; domain=.login.yahoo.com; secure; HttpOnly");
    			SsoAccountManager.getInstance(activity).setFscCookie(activity.fsCookie.toCookieString());
    			SsoAccountManager.getInstance(activity).setCookies(null, null, activity.fsCookie.toCookieString());
    		}
    		else if(!fsToken.equals(activity.fsCookie.getValue())) {
    			// Later pages push again only when the value changed, so an unchanged value causes
    			// no writes.
    			activity.fsCookie.setValue(fsToken);
    			SsoAccountManager.getInstance(activity).setFscCookie(activity.fsCookie.toCookieString());
    			SsoAccountManager.getInstance(activity).setCookies(null, null, activity.fsCookie.toCookieString());
    		}
    	}
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler,
                                          String host, String realm) {
    	// HTTP authentication requests are declined.
    	handler.cancel();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String errorMessage;

        switch(error.getPrimaryError()) {
            case SslError.SSL_NOTYETVALID:
            case SslError.SSL_EXPIRED:
            case SslError.SSL_DATE_INVALID:
                // Certificate validity date errors get the certificate message.
                errorMessage = activity.getCertErrorMessage();
                break;
            case SslError.SSL_IDMISMATCH:
                // A host mismatch may come from a walled garden; the check's callback shows the
                // message, then this falls through to the default message.
                WalledGardenChecker.getInstance().checkForWalledGarden(new WalledGardenResultListener(this));
            default:
                // Every other error, including a host mismatch, gets the default message with the
                // code formatted as "SSL Error:<code>" in Locale.US.
                errorMessage = String.format(Locale.US, activity.getString(Strings.account_login_default_error),
                        String.format(Locale.US, "SSL Error:%d", error.getPrimaryError()));
                break;
        }

        // If we did not go into a Walled Garden check, then we can display
        // the pertinent error message here
        if (error.getPrimaryError() != SslError.SSL_IDMISMATCH){
            // For a host mismatch the message comes later from WalledGardenResultListener, so it
            // is not shown here.
            activity.showError(errorMessage);
        }
        // The load is always cancelled; this handler never proceeds past an SSL error.
        handler.cancel();
        view.stopLoading();
    }
}//class LoginWebViewClient
