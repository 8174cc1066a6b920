/*
 * Relays fetch outcomes to the manager: each callback posts a Notify runnable to the manager's
 * handler, so listeners are called on that handler's thread rather than on the thread reporting
 * the outcome.
 */
package com.yahoo.android.yconfig.internal;

import android.util.Log;

import com.yahoo.android.yconfig.ConfigError;

class SetupCallback implements FetchListener {

    final YConfigManagerImpl manager;

    SetupCallback(YConfigManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess() {
        if (manager.meta.isDebug()) {
            Log.d("YCONFIG", "Setup succeeded");
        }
        manager.meta.setLastFetch(System.currentTimeMillis());
        manager.handler.post(new NotifySucceeded(this));
    }

    @Override
    public void onFinished() {
        if (manager.meta.isDebug()) {
            Log.d("YCONFIG", "Setup finished");
        }
        // fetch() refuses to start while this flag is set, so this is what lets the next fetch
        // run.
        manager.fetching = false;
        manager.handler.post(new NotifyFinished(this));
    }

    @Override
    public void onFailure(final ConfigError e) {
        if (manager.meta.isDebug()) {
            Log.d("YCONFIG", "Error occured while setup:" + e);
        }
        manager.handler.post(new NotifyError(this, e));
    }
}
