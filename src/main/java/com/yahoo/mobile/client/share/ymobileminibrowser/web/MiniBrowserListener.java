package com.yahoo.mobile.client.share.ymobileminibrowser.web;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * The mini browser's screen: told of page loads by BrowserWebViewClient and of progress, titles
 * and full-screen views by BrowserWebChromeClient.
 */
public interface MiniBrowserListener extends WebViewEventListener {

    void onProgressChanged(int progress);

    void onReceivedError(String url);

    void onReceivedTitle(String title);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void hideCustomView();
}
