/*
 * WebView that logs each POST request at debug level, with its body length when there is a body,
 * before handing it to the standard postUrl.
 */
package com.yahoo.mobile.client.share.customviews;

import android.util.Log;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.logging.AppLog;

public class YWebView extends WebView{

    protected YWebView() {
        super(null);
    }
    
    @Override
    public void postUrl(String url, byte[] postData) {
        
        if (AppLog.level <= Log.DEBUG) {
            // log some post info
            AppLog.debug("YWebView", "postURL");
            // Only the byte count is logged, never the body itself.
            if (postData != null) {
                AppLog.debug("YWebView", "post data length: " + postData.length);
            }
        }

        // now send it off
        super.postUrl(url, postData);
    }

}
