/*
 * Lifecycle hooks that FullscreenDialogFragment calls on shown, view-ready and dismissed.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.widget;

public interface FullscreenDialogListener {
    void onShown();

    void onViewReady();

    void onDismissed();
}
