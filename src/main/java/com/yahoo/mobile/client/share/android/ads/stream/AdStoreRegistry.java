package com.yahoo.mobile.client.share.android.ads.stream;

import android.content.Context;
import android.util.SparseArray;

import com.yahoo.mobile.client.share.android.ads.core.AdRegistryBase;
import com.yahoo.mobile.client.share.android.ads.refresh.YmAdContext;

/**
 * Keeps one ad store per API key, looked up by the key's hash code.
 *
 */
public class AdStoreRegistry extends AdRegistryBase {
    /**
     * Static and shared process-wide. Initial capacity 1 suits the usual single API key.
     */
    private static final SparseArray<AdStore> storesByKeyHash = new SparseArray<AdStore>(1);

    /**
     * Gets or creates the ad context for given API key.
     */
    public static AdStore getOrCreate(Context context, String apiKey) {
        if (context == null) {
            throw new IllegalArgumentException("context cannot be null");
        }

        if (apiKey == null || apiKey.length() == 0) {
            throw new IllegalArgumentException("apiKey cannot be null or empty");
        }

        // Stores are found by hash code alone, so two keys with equal hash codes resolve to the
        // same store.
        int key = apiKey.hashCode();
        AdStore adCore = storesByKeyHash.get(key);
        if (adCore == null) {
            // The store holds the application context, which lives as long as the process, rather
            // than the caller's context.
            adCore = new YmAdContext(context.getApplicationContext(), apiKey);
            storesByKeyHash.put(key, adCore);
        }

        return adCore;
    }
}
