package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.model.content.Content;

/**
 * Callback interface for content selection.
 */
public interface ContentSelectionListener {
    /**
     * Called when a content item is selected
     * @param content Content selected
     * @param position Position of the content item in the adapter
     */
    void onContentClicked(Content content, int position);

    /**
     * Called when the selection is cleared. Unlike onContentClicked, it carries no content or
     * position.
     */
    void onCleared();
}
