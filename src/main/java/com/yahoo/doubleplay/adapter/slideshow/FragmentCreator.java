package com.yahoo.doubleplay.adapter.slideshow;

import android.view.View;

import com.yahoo.doubleplay.fragment.ContentFragment;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;

/**
 * Interface for retrieving the fragments displayed in a
 * {@link ContentPagerAdapter}.
 */
public interface FragmentCreator {
    /**
     * Creates the {@link ContentFragment} used in {@link
     * ContentPagerAdapter#getItem(int)}.
     *
     * @param content        the content to display inside the fragment.
     * @param position       the position that the fragment will be placed in.
     * @param categoryFilter the category filters passed to the fragment.
     * @return an instance of a {@link ContentFragment}.
     */
    ContentFragment createContentFragment(Content content, int position, CategoryFilters categoryFilter);

    /**
     * Creates the {@link ContentFragment} used to display an advertisement.
     *
     * @param adContent the advertisement to display inside the fragment.
     * @return an instance of a {@link ContentFragment}.
     */
    ContentFragment createAdFragment(View adContent);

}
