package com.yahoo.mobile.client.share.customviews;

import android.view.View;

/**
 * A focus interceptor provides a way to intercept changes in focus of a
 * rich text edit.
 *
 */
public interface FocusInterceptor {

    /**
     * Called when the focus of the rich text view has changed. Since this is called
     * before EditToolbar is updated, this interceptor can alter the visibility of
     * the custom EditToolbar.
     * @param v the view whose focus changed
     * @param hasFocus whether the RECEIVER has focus or not
     * @return true if the change in focus is handled by this interceptor, otherwise false (default behavior occurs)
     */
    public boolean onFocusChanged(View v, boolean hasFocus);
}
