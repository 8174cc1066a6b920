/*
 * Success handler for a comment tab request: it unwraps a ContentResult into a list and hands it
 * to the CommentsLoadedCallback registered on the manager under the same key, along with the tab
 * type, title and refresh flag captured at construction.
 */
package com.yahoo.doubleplay.comments;

import java.util.Arrays;
import java.util.List;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.model.content.ContentResult;

class CommentsResponseListener implements SuccessCallback {

    final CommentManager manager;
    final int key;
    final int tabType;
    final String title;
    final boolean refreshTab;

    CommentsResponseListener(CommentManager m, int k, int t, String ti, boolean r) {
        manager = m;
        key = k;
        tabType = t;
        title = ti;
        refreshTab = r;
    }

    @Override
    public void onSuccess(Tagged data) {

        // Any other Tagged type is ignored, so no callback fires.
        if (data instanceof ContentResult) {
            ContentResult comments = ((ContentResult) data);
            // Arrays.asList gives a fixed-size view backed by the array, so receivers cannot add
            // or remove entries.
            List<Comment> items = Arrays.asList(comments.getItems());

            // Notify the comments loaded callback registered for this key
            if (manager.commentsLoadedCallbacks != null && key >= 0
                    && manager.commentsLoadedCallbacks.containsKey(key)) {
                // The result's first text is passed in the uuid position.
                manager.commentsLoadedCallbacks.get(key).onCommentsLoaded(
                        tabType, title, items, comments.getFirstText(), refreshTab);
            }

        }

    }

}
