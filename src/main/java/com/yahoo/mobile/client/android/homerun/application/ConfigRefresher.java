/*
 * Runnable that asks the YConfigManager for the application context to fetch configuration;
 * scheduleConfigRefresh posts it with a 3000 ms delay.
 */
package com.yahoo.mobile.client.android.homerun.application;

import com.yahoo.android.yconfig.YConfigManager;

/** Fetches the latest configuration. */
class ConfigRefresher implements Runnable {

    final HomerunApplication app;

    ConfigRefresher(HomerunApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        YConfigManager.getInstance(app.getApplicationContext()).fetch();
    }

}
