/*
 * Holds the current category and filter pair that CategoryManager uses as its selection. Mode 0
 * looks the key up in the registry and builds category filters. Mode 1 builds entity filters from
 * the raw key and leaves the category unset.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.ArticleMetadata;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.CategoryFiltersFactory;
import com.yahoo.doubleplay.model.CategoryRegistry;

/**
 * Holds the current category and its filters.
 *
 */
final class CategoryState {

    final CategoryManager manager;

    private ArticleMetadata category;
    private int mode;
    private CategoryFilters filters;

    public CategoryState(CategoryManager manager, String key, int mode) {
        this.manager = manager;
        this.mode = mode;

        switch(mode) {
            case 0:
                // standard: look up the category by key, falling back to ALL
                category = CategoryRegistry.getInstance(manager.appContext).getCategory(key);
                // An unknown key in standard mode falls back to the ALL category, so the filters
                // then follow ALL and not the given key.
                if (category == null) {
                    category = CategoryRegistry.getInstance(manager.appContext)
                            .getCategory(
                                    "ALL");
                }
                filters = CategoryFiltersFactory.ofCategory(category.getKey());
                break;

            case 1:
                // dynamic: used to derive key programatically
                filters = CategoryFiltersFactory.ofEntity(key);
                break;

            // Any mode other than 0 or 1 leaves both category and filters null, so getFilters()
            // returns null.
            default:
                break;
        }
    }

    public String getCategoryName() {
        // Returns null in dynamic mode, because no category is looked up there; syncCategories
        // then finds the name missing from the saved list and builds a new state.
        return (category != null) ? category.getKey() : null;
    }

    /**
     * Only featured categories count as valid, so dynamic-mode states are never valid.
     */
    public boolean isCategoryValid() {
        return (category != null && category.isFeatured());
    }

    public CategoryFilters getFilters() {
        return filters;
    }

}
