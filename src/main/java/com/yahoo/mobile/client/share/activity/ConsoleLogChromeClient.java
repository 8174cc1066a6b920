/*
 * Sends every JavaScript console message from the WebView to the debug log, tagged
 * BaseWebViewActivity, with its line number and source file. It then returns the superclass
 * result, so WebChromeClient's default decides whether the message counts as handled.
 */
package com.yahoo.mobile.client.share.activity;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.logging.AppLog;

/**
 * Class to enable printing console logs from WebView
 */
class ConsoleLogChromeClient extends WebChromeClient {
    final BaseWebViewActivity activity;
    ConsoleLogChromeClient(BaseWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress updates are ignored, so nothing here tracks page loading.
     */
    @Override
    public void onProgressChanged(WebView wv, int prog) {
    }
    @Override
    public boolean onConsoleMessage(ConsoleMessage cmessage) {
    	AppLog.debug("BaseWebViewActivity","onJSConsoleError: " + cmessage.message()
    			+ ", line: " + cmessage.lineNumber()
    			+ ", file: " + cmessage.sourceId()
    			);
       return super.onConsoleMessage(cmessage);
    }
}
