/*
 * Callback that receives a scrolled view with its new and old offsets.
 */
package com.yahoo.mobile.client.share.android.ads.util;

public interface ScrollListener {
    void onScrolled(ObservableScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
