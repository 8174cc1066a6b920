package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.model.ArticleMetadata;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Loads the categories in the background and syncs them with the saved selection.
 *
 */
class CategoryLoader implements Runnable {

    final CategoryManager manager;

    CategoryLoader(CategoryManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // LinkedHashSet keeps config order and drops duplicate metadata.
        Set<ArticleMetadata> categories = new LinkedHashSet<ArticleMetadata>();

        // compile categories from the config
        manager.collectCategories(categories);

        // get all the keys to quickly look up categories
        for (ArticleMetadata category : categories) {
            // Keys must be collected before updateUnselected and syncCategories read them.
            manager.loadedCategories.add(category.getKey());
        }

        // Runs before syncCategories, which reads the in-memory unselected list this builds.
        if (manager.attEnabled) {
            // update unselected for any new features
            manager.updateUnselected(categories);
        }

        // get all the key preferences for quick lookup so we don't have to itr again
        manager.loadSavedKeys();

        // compile once categories are ready
        manager.syncCategories();
    }
}
