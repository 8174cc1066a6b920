package com.yahoo.mobile.client.share.ymobileminibrowser.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Passes the page's progress, title and full-screen views on to the browser screen.
 */
public class BrowserWebChromeClient extends WebChromeClient {

    private final MiniBrowserListener listener;

    public BrowserWebChromeClient(MiniBrowserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.onProgressChanged(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        listener.onReceivedTitle(title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        listener.onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        listener.hideCustomView();
    }
}
