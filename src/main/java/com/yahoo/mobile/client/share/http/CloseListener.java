package com.yahoo.mobile.client.share.http;

/**
 * Listener notified when a stream is closed.
 */
public interface CloseListener {

    /**
     * Notification is given when a stream is closed.
     */
    public void onClose();
}
