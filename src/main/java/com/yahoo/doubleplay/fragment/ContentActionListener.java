package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.model.content.Content;

/**
 * Generic Callback interface for content actions.
 */
public interface ContentActionListener {
    /**
     * Performs an action on a given {@code Content}, or adapter position.
     * @param content Content to act on
     * @param position Position of the content item in the adapter
     * @param bookmark flag passed along with the action
     */
    void onContentAction(Content content, int position, boolean bookmark);
}
