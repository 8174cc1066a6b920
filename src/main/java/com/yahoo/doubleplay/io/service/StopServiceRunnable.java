/*
 * Stops the service once it has been idle. onStartCommand cancels it by removing its callbacks
 * whenever new work arrives.
 */
package com.yahoo.doubleplay.io.service;

import com.yahoo.mobile.client.share.logging.AppLog;

class StopServiceRunnable implements Runnable {
    final BackgroundIntentService service;

    StopServiceRunnable(BackgroundIntentService background) {
        service = background;
    }

    @Override
    public void run() {
        AppLog.debug(BackgroundIntentService.TAG, "Stopping BackgroundIntentService.");
        service.stopSelf();
    }
}
