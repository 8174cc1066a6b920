/*
 * Bind listener that logs a show-stream-item analytics event each time a content item is bound,
 * passing the item's UUID and the id given with the bind.
 */
package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.adapter.slideshow.ContentBindListener;
import com.yahoo.doubleplay.model.content.Content;
import com.yahoo.mobile.common.tracking.StreamAnalytics;

/**
 * Content bind listener.
 */
class ContentClickListener implements ContentBindListener {
    final DoublePlayFragment fragment;

    ContentClickListener(DoublePlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onContentBound(Content content, int id) {
        StreamAnalytics.logShowStreamItem(
                content.getUuid(),
                id);
    }
}
