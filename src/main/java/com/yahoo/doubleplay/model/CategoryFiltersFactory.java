package com.yahoo.doubleplay.model;

import com.yahoo.doubleplay.model.CategoryFilters.CategoryFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory class to create a category filter
 */
public final class CategoryFiltersFactory {

    /**
     * Returns a one entry filter for a category.
     *
     * @param category The category to filter.
     *
     * @return The filter object.
     */
    public static CategoryFilters ofCategory(final String category) {
        // A fresh mutable list is needed because the constructor sorts it in place. For example,
        // ofCategory("sports") gets the key "sports-" followed by the selected locale.
        final List<CategoryFilter> filters = new ArrayList<CategoryFilter>();
        filters.add(new CategoryFilter(CategoryFilter.TYPE_CATEGORY, category));
        return new CategoryFilters(filters, false);
    }

    /**
     * Returns a one entry filter for an entity.
     *
     * @param uuid The entity id.
     *
     * @return The filter object.
     */
    public static CategoryFilters ofEntity(final String uuid) {
        final List<CategoryFilter> filters = new ArrayList<CategoryFilter>();
        filters.add(new CategoryFilter(CategoryFilter.TYPE_ENTITY, uuid));
        // Entity keys take the form "entity-", then the uuid, then the locale suffix.
        return new CategoryFilters(filters, false);
    }
}
