package com.yahoo.doubleplay.io.events;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * A sticky event that provides the filter data and a flag
 */
public class FiltersFlagStickyEvent {

    /**
     * BaseProcessor posts this with postSticky, so EventBus keeps the latest instance for
     * subscribers that register later.
     */
    private CategoryFilters filters;
    private boolean flag;

    public FiltersFlagStickyEvent(CategoryFilters filters, boolean flag){
        this.filters = filters;
        this.flag = flag;
    }

    public CategoryFilters getFilters(){
        return filters;
    }

    public boolean getFlag(){
        return flag;
    }
}
