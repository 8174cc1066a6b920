/*
 * Supplies ContentLoader's category key on demand by reading the fragment's current category
 * filters through the callbacks object, so each call sees the filters of that moment.
 */
package com.yahoo.mobile.client.android.homerun.fragment;

import com.yahoo.mobile.client.android.homerun.io.loader.ContentKeyProvider;

class StreamLoaderCategoryProvider implements ContentKeyProvider {
    final StreamLoaderCallbacks callbacks;

    StreamLoaderCategoryProvider(StreamLoaderCallbacks streamLoaderCallbacks) {
        callbacks = streamLoaderCallbacks;
    }

    @Override
    public String getCategoryKey() {
        return callbacks.fragment.feedManager.getCategoryFilters().getKey();
    }
}
