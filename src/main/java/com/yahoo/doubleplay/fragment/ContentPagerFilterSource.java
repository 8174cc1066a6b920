/*
 * Exposes ContentPagerFragment state to the loader layer as a FilterSource: the fragment's
 * category filters, read live on each call, and a video flag that is true when the fragment was
 * launched from a push.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.io.loader.FilterSource;
import com.yahoo.doubleplay.model.CategoryFilters;

class ContentPagerFilterSource implements FilterSource {

    final ContentPagerFragment fragment;

    ContentPagerFilterSource(ContentPagerFragment fragment) {
        this.fragment = fragment;
    }

    public CategoryFilters getFilters() {
        return fragment.categoryFilters;
    }

    @Override
    public boolean isVideo() {
        return fragment.isLaunchedFromPush();
    }

}
