package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

/**
 *  Listener notified when a dialog is shown or hidden.
 */
public interface DialogListener {
    void onShow();
    void onHide();
}
