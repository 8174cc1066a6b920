package com.yahoo.mobile.common.views;

/**
 * Told when the category title of the action bar header is tapped.
 */
public interface CategoryClickListener {
    void onCategoryClick();
}
