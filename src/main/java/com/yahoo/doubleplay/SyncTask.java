/*
 * Runnable that clears the stream of the provider ProviderFactory gives for the stored activity;
 * DoublePlay.applyConfig submits it to TaskExecutor right after StartupCacheTask.
 */
package com.yahoo.doubleplay;

import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.mobile.client.share.app.AppBase;

class SyncTask implements Runnable {
    final private DoublePlay outer;
    final private AppBase activity;

    SyncTask(DoublePlay outer, AppBase activity) {
        this.outer = outer;
        this.activity = activity;
    }

    @Override
    public void run() {
        ProviderFactory.getInstance(activity).clearStream();
    }


}
