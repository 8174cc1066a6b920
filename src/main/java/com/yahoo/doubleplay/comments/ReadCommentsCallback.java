/*
 * Handles the top-level comments requested by CommentManager.loadComments. It records the total
 * comment count and passes the items to the item-list listener registered under the tab index.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentResult;

import java.util.Arrays;

class ReadCommentsCallback implements SuccessCallback {

    final CommentManager manager;
    final int index;

    ReadCommentsCallback(CommentManager manager, int pos) {
        this.manager = manager;
        index = pos;
    }

    @Override
    public void onSuccess(Tagged data) {
        if (data instanceof ContentResult) {
            ContentResult result = (ContentResult) data;
            // Stored before the listener check, so buildPostParams can send first_comment=true on
            // a later post when the count is 0.
            manager.totalCount = result.getCount();
            if (manager.itemListCallbacks != null && index >= 0 && manager.itemListCallbacks.containsKey(index)) {
                if (result.getItems() != null) {
                    manager.itemListCallbacks.get(index).onItemsLoaded(Arrays.asList(result.getItems()),
                        result.getFirstText());
                }
            }
        }
    }
}
