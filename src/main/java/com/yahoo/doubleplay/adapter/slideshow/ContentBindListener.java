package com.yahoo.doubleplay.adapter.slideshow;

import com.yahoo.doubleplay.model.content.Content;

/**
 * Interface called back whenever a ContentCard of a particular content is
 * bound to the current content.
 */
public interface ContentBindListener {

    /**
     * Handles the notification when the content is bound to the given view.
     * @param content  content that was bound.
     * @param position position of the content (zero-based index).
     */
    void onContentBound(Content content, int position);
}
