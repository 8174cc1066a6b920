/*
 * WebViewClient for the cookie page: once loading finishes, it hides the WebView it was built with
 * by setting it GONE.
 */
package com.yahoo.mobile.client.android.homerun.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CookieWebViewClient extends WebViewClient {

    final StreamContentActivity activity;
    final WebView webView;

    CookieWebViewClient(StreamContentActivity activity, WebView webView) {
        super();
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Hides the WebView stored at construction, not the callback's view argument; the two are
        // the same only because showCookieWebView builds the client with its own WebView.
        webView.setVisibility(View.GONE);
    }

}
