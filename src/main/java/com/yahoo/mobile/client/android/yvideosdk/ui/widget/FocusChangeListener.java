/*
 * Callback that FullscreenDialog uses to report its window gaining or losing focus.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

public interface FocusChangeListener {
    void onFocusChanged(boolean hasFocus);
}
