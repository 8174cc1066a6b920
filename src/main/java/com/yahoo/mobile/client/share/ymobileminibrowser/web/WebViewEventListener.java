package com.yahoo.mobile.client.share.ymobileminibrowser.web;

/**
 * Told by BrowserWebViewClient of each page and resource load.
 */
public interface WebViewEventListener {

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onLoadResource(String url);

    void onUrlLoading(String url);
}
