package com.yahoo.mobile.client.android.homerun.application;

import com.yahoo.mobile.common.config.PrefsStore;

/** Initializes storage preferences. */
class StorageInitializer implements Runnable {

    final HomerunApplication app;

    StorageInitializer(HomerunApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        // Initialize PrefStore
        PrefsStore.getInstance().init(app.getApplicationContext());
        // The result is discarded. This runs on the thread started by initPrefsStore.
        PrefsStore.getInstance().getPrefs();
    }

}
