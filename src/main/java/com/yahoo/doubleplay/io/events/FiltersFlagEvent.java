/*
 * Pairs category filters with a boolean flag. BaseProcessor.postFiltersEvent posts it on the
 * default EventBus when sticky is false, and posts FiltersFlagStickyEvent otherwise.
 */
package com.yahoo.doubleplay.io.events;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Provides the filter data and a flag
 */
public class FiltersFlagEvent {

    private CategoryFilters filters;
    private boolean flag;

    public FiltersFlagEvent(CategoryFilters filters, boolean flag){
        this.filters = filters;
        this.flag = flag;
    }

    public CategoryFilters getFilters(){
        return filters;
    }

    public boolean getFlag() {
        return flag;
    }
}
