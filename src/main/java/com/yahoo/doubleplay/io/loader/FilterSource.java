package com.yahoo.doubleplay.io.loader;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Interface for Filtered source.
 */
public interface FilterSource {

    /**
     * Filter that is applied for the content
     * @return category filter
     */
    CategoryFilters getFilters();

    /**
     * Selects the query to run.
     * @return true to query with the featured key as well.
     */
    boolean isVideo();
}
