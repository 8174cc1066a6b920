package com.yahoo.doubleplay.io.loader;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Wrapper class which holds a {@link CategoryFilters} object, passed to {@link ContentsDbTask}.
 */
public class FiltersHolder {

    /**
     * The filter object
     */
    public CategoryFilters filters;

    /**
     * Constructor
     * 
     * @param filters - {@link CategoryFilters} object.
     */
    public FiltersHolder(final CategoryFilters filters) {
        // The field stays public and mutable. ContentsDbTask reads it only when the query runs.
        this.filters = filters;
    }
}
