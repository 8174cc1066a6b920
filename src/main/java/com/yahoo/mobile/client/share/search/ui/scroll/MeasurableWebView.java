/*
 * Adds a public accessor to WebView for its protected vertical scroll range, so outside code can
 * read the content height. The constructors only pass through to WebView.
 */
package com.yahoo.mobile.client.share.search.ui.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.yahoo.mobile.client.share.search.util.Logger;

public class MeasurableWebView
    extends WebView
{
    public MeasurableWebView(Context context)
    {
        super(context);
    }
    
    public MeasurableWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MeasurableWebView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Get the vertical scroll range of the content as reported by WebView.
     */
    public int getScrollableRange() {
        // Logs the range under a fixed tag, then computes it again for the returned value.
        Logger.log("MeasureableWebView",""+computeVerticalScrollRange());
        return computeVerticalScrollRange();
    }
}
