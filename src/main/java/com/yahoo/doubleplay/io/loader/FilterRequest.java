package com.yahoo.doubleplay.io.loader;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Interface class that fetches filter to use to query for the cursor.
 */
public interface FilterRequest {

    /**
     * Filter that is applied for the content
     * @return category filter
     */
    public CategoryFilters getFilters();

    /**
     * Called right before the cursor is queried.
     */
    public void prepare();
}
