/*
 * Serves as the FragmentCreator that FragmentFactory holds by default. It builds a ContentFragment
 * for a content item and a FullPageAdFragment wrapping an ad view for ad slots.
 */
package com.yahoo.doubleplay.adapter.slideshow;

import android.view.View;

import com.yahoo.doubleplay.fragment.ContentFragment;
import com.yahoo.doubleplay.fragment.FullPageAdFragment;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.doubleplay.model.content.Content;

/**
* Default contents and ads factory.
*/
final class DefaultFragmentFactory implements FragmentCreator {
    @Override
    public ContentFragment createContentFragment(Content content, int position, CategoryFilters filters) {
        return ContentFragment.newInstance(content, position, filters);
    }

    @Override
    public ContentFragment createAdFragment(View adContent) {
        // The interface declares ContentFragment as the return type, so the value from
        // FullPageAdFragment.newInstance must be assignable to it.
        return FullPageAdFragment.newInstance(adContent);
    }
}
