package com.yahoo.mobile.client.share.android.ads.stream;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.adunit.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.loader.DefaultLogger;

public class UIManagerHolder extends AdSettings {
    /**
     * Gets the shared stream ad manager, creating it for the given API key on first use.
     * 
     * @param key
     *            the API key
     * @param context
     *            Any Context class is acceptable.
     * @return the shared StreamAdManager instance.
     * @throws IllegalArgumentException
     *             when the manager must be created and context is null or key is null or empty
     */
    public static synchronized StreamAdManager getInstance(String key, Context context) {
        // Logged on every call, even when an existing instance is returned.
        DefaultLogger.getInstance().logInfo("YMAd-YAUIMF",
                "Creating new instance of UIManager based on apiKey (" + key + ")");
        // Only the first call creates the manager. Later calls skip the argument checks and return
        // the same manager whatever key and context they pass.
        if (instance == null) {
            if (context == null) {
                throw new IllegalArgumentException("context cannot be null");
            }

            if (key == null || key.length() == 0) {
                throw new IllegalArgumentException("apiKey cannot be null or empty");
            }

            // Synchronization on this method ensures only one manager is created when threads
            // race.
            instance = new StreamAdManager(createAdManager(key, context));
        }

        return instance;
    }

    private static AdContext createAdManager(String key, Context context) {
        // Reuses the registry's store for this key, so the manager and the registry share one
        // store.
        return AdStoreRegistry.getOrCreate(context.getApplicationContext(), key);
    }

    protected static StreamAdManager instance;
}
