package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.comments.ItemListCallback;
import com.yahoo.doubleplay.model.content.Comment;

import java.util.List;

/**
 * {@code ItemListCallback} for loading comments
 */
class CommentsLoadListener implements ItemListCallback {

    /** Fragment in which comments will be loaded */
    final CommentsFragment fragment;

    /**
     * Constructor.
     * @param fragment Fragment in which comments will be loaded
     */
    CommentsLoadListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Loading is hidden on every callback, even a null list. An empty list still goes to
     * showComments but keeps the empty prompt visible.
     */
    @Override
    public void onItemsLoaded(List<Comment> itemList, String commentKey) {
        fragment.hideLoading();
        if (itemList != null) {
            if (!itemList.isEmpty()) {
                fragment.hideEmptyPrompt();
            }
            fragment.showComments(itemList, commentKey);
        }
    }
}
