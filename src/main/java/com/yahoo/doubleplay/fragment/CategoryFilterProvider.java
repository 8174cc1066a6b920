/*
 * Filter request that reads the category filters from the fragment's feed manager on every
 * getFilters call, reaching the fragment through the loader callbacks; prepare does nothing.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.io.loader.FilterRequest;
import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Supplies the fragment's category filters to the loader.
 */
class CategoryFilterProvider implements FilterRequest {
    final CursorLoaderCallbacks loaderCallbacks;
    CategoryFilterProvider(CursorLoaderCallbacks loaderCallbacks) {
        this.loaderCallbacks = loaderCallbacks;
    }

    @Override
    public void prepare() {
    }

    @Override
    public CategoryFilters getFilters() {
        // Nothing is cached, so a filter change in the feed manager shows up on the next call.
        return loaderCallbacks.fragment.feedManager.getCategoryFilters();
    }
}
