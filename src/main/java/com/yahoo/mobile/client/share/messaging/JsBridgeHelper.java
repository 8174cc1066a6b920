/*
 * Builds javascript: URLs for a WebView. A constant runs window.JSBridge.processHTML on "DOM
 * tree", a newline and the page body's HTML. sendMessage calls the page's own sendMessage function
 * with an escaped string argument.
 */
package com.yahoo.mobile.client.share.messaging;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;

/**
 * JavaScript Bridge interface helpers
 */
public class JsBridgeHelper {
  private static final String tag = JsBridgeHelper.class.getSimpleName();
  
  public static final String processHtmlScript = String.format("javascript: " +
      "window.%s.processHTML('DOM tree' +'\n'+document.getElementsByTagName('body')[0].innerHTML);",
      "JSBridge");
  
  private Context context;
  
  public JsBridgeHelper(Context context) {
    this.context = context;
  }
  
  public static void sendMessage(WebView webView, String message) {
    if (webView != null) {
      // String.valueOf turns a null message into the text "null" before escaping.
      final String finalMsg = String.format("javascript:(function() {sendMessage(\"%s\");})()",
          escapeJsString(String.valueOf(message)));
      Log.d(tag, "the final message is: " + finalMsg);
      webView.loadUrl(finalMsg);
    }
  }

  private static String escapeJsString(String value) {
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ' ') {
        sb.append(c);
      } else {
        sb.append(String.format("\\u%04x", (int) c));
      }
    }
    return sb.toString();
  }
}
