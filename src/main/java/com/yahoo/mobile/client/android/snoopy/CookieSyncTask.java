package com.yahoo.mobile.client.android.snoopy;

/**
 * Hands a bcookie fetched later on to the handler that had none.
 */
class CookieSyncTask implements CookieCallback {

    final Tracker tracker;
    final EventHandler handler;

    CookieSyncTask(Tracker tracker, EventHandler handler) {
        this.tracker = tracker;
        this.handler = handler;
    }

    @Override
    public void onCookieReceived(String bcookie, ErrorCode error) {
        if (bcookie != null && bcookie.length() > 0) {
            handler.setGlobalParam("bcookie", bcookie);
        }
    }
}
