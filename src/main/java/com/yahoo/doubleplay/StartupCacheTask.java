/*
 * Runnable that clears the cache of the provider ProviderFactory gives for the stored context;
 * DoublePlay.applyConfig hands it to TaskExecutor.
 */
package com.yahoo.doubleplay;

import android.content.Context;

import com.yahoo.doubleplay.io.database.ProviderFactory;

class StartupCacheTask implements Runnable {
    final private DoublePlay outer;
    final private Context context;

    StartupCacheTask(DoublePlay outer, Context context) {
        this.outer = outer;
        this.context = context;
    }

    @Override
    public void run() {
        ProviderFactory.getInstance(this.context).clearCache();
    }
}
