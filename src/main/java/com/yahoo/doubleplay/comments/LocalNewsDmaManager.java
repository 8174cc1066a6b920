/*
 * A lazily created singleton that writes a DMA override to PrefsStore. setDmaOverride stores the
 * id and location and then switches the enabled flag on. resetDmaOverride only switches the flag
 * off and leaves the stored id and location in place.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.mobile.common.config.PrefsStore;

public class LocalNewsDmaManager {

    private static LocalNewsDmaManager instance;

    public static final String KEY_LOCAL_NEWS_DMA_OVERRIDE_ENABLED = "key_debug_dma_enabled";
    public static final String KEY_LOCAL_NEWS_DMA_OVERRIDE_ID = "key_local_news_dma_id";
    public static final String KEY_LOCAL_NEWS_DMA_OVERRIDE_LOCATION = "key_local_news_location";

    private LocalNewsDmaManager() {
    }

    public synchronized static LocalNewsDmaManager getInstance() {
        if (instance == null) {
            instance = new LocalNewsDmaManager();
        }
        return instance;
    }

    public void resetDmaOverride() {
        PrefsStore.getInstance().putBoolean(KEY_LOCAL_NEWS_DMA_OVERRIDE_ENABLED, false);
    }

    /**
     * The enabled flag is written after both values.
     */
    public void setDmaOverride(String dma, String location) {
        PrefsStore.getInstance().putString(KEY_LOCAL_NEWS_DMA_OVERRIDE_ID, dma);
        PrefsStore.getInstance().putString(KEY_LOCAL_NEWS_DMA_OVERRIDE_LOCATION, location);
        PrefsStore.getInstance().putBoolean(KEY_LOCAL_NEWS_DMA_OVERRIDE_ENABLED, true);
    }

}
