package com.yahoo.doubleplay.io.events;

import com.yahoo.doubleplay.model.CategoryFilters;

/**
 * Usage: Issued when the current size is retrieved.
 */
public class StreamSizeEvent {

    private int size;
    private CategoryFilters filters;

    /**
     * This event holds the size of a stream.
     */

    public StreamSizeEvent(CategoryFilters filters) {
        // A size of -1 means no size was supplied. ContentInflateProcessor posts this form, and
        // SportsProcessor posts the explicit one.
        this(-1, filters);
    }

    public StreamSizeEvent(int size, CategoryFilters filters) {
        this.size = size;
        this.filters = filters;
    }

    public int getSize() {
        return size;
    }

    public CategoryFilters getFilters() {
        return filters;
    }
}
