/*
 * Reads the configuration entry and, when the feature is on, builds and starts a graph manager on
 * the shared YmAdContext. It runs only if the config entry exists, its enabled flag is not false
 * and the app-level YAP_ENABLED flag is true; the retry limit comes from the same entry. The built
 * manager is stored in manager.graphManager before start is called.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import android.content.Context;

import com.yahoo.android.yconfig.ConfigAccessor;
import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.android.graph.GraphManagerBuilder;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

/**
 * This class is used to start AGI
 */
class AgiStartTask implements Runnable {
    final Context context;
    final YmAdContext manager;
    final String requestName;
    
    AgiStartTask(YmAdContext context,Context appContext,String requestName) {
        this.manager=context;
        this.context=appContext;
        this.requestName=requestName;
    }
    
    @Override
    public void run() {
            final String key = "agraph:v1";
            final ConfigAccessor cfg = YConfigManager.getInstance(context).getConfig(key);
            // A missing config entry leaves graphManager untouched and logs nothing.
            if (cfg != null) {
                boolean enabledFlag = true;
                // If reading the flag throws, enabledFlag stays true, so an unreadable value
                // counts as enabled.
                try {
                    enabledFlag = cfg.getBoolean("enabled", true);
                } catch ( RuntimeException _e ) {
                    // keep the default
                }
                final boolean enabled = enabledFlag && AppBase.getBoolean( "YAP_ENABLED" );
                manager.getLogger().logWarning("ymad2-agi", "agi enabled? " + enabled);
                if (enabled) {
                    // Defaults to 5 when the entry has no max_retries.
                    final int maxRetries = cfg.getInt("max_retries", 5);
                    manager.getLogger().logWarning("ymad2-agi", "agi max retries: " + maxRetries);
                    // requestName is passed as the API key, and the logger cast throws
                    // ClassCastException unless manager.getLogger() returns a Logger.
                    manager.graphManager =new GraphManagerBuilder()
                    .setContext(context)
                    .setApiKey(requestName)
                    .setRequestQueue(manager.getRequestQueue())
                    .setInitialDelay(3000L)
                    .setJitter(10)
                    .setEnvironment(1)
                    .setDebug(false)
                    .setSecure(false)
                    .setSnoopy(Tracker.getInstance())
                    .setLogger((Logger) manager.getLogger())
                    .setMaxAttempts(maxRetries)
                    .build();
                    manager.graphManager.start();
                }
            }
    }
}
