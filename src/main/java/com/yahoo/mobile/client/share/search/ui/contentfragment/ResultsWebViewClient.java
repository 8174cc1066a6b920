package com.yahoo.mobile.client.share.search.ui.contentfragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands the links tapped on the web results page, and its load errors, to the fragment.
 */
class ResultsWebViewClient extends WebViewClient {
    final ShareWebContentFragment fragment;

    ResultsWebViewClient(ShareWebContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        fragment.onLinkClicked(url);
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        fragment.onPageError(errorCode, description, failingUrl);
    }
}
