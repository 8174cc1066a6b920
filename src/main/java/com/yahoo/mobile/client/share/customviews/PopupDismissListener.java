package com.yahoo.mobile.client.share.customviews;

/**
 * Listener interface for receive notifications from a PopupBase
 *
 */
public interface PopupDismissListener {
    /**
     * PopupBase calls this after each of its show methods returns.
     */
    void onDismiss();
}
