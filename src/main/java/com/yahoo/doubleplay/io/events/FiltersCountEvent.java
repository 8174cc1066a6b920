/*
 * Pairs category filters with a count; both values are set once in the constructor and there are
 * no setters.
 */
package com.yahoo.doubleplay.io.events;

import com.yahoo.doubleplay.model.CategoryFilters;

public class FiltersCountEvent {
    private CategoryFilters filters;
    private int count;

    public FiltersCountEvent(CategoryFilters filters, int count) {
        this.filters = filters;
        this.count = count;
    }

    public CategoryFilters getFilters() {
        return filters;
    }

    public int getCount() {
        return count;
    }
}
