/*
 * Success handler for list requests: it copies the items of a ContentResult into a new ArrayList
 * and passes them to the ListLoadedCallback registered on the manager under its key, using the
 * result's first text as the uuid.
 */
package com.yahoo.doubleplay.comments;

import java.util.ArrayList;
import java.util.Arrays;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.model.content.ContentResult;

class ListResponseListener implements SuccessCallback {

    final CommentManager manager;
    final int key;

    ListResponseListener(CommentManager m, int k) {
        manager = m;
        key = k;
    }

    @Override
    public void onSuccess(Tagged data) {

        // Other Tagged types are dropped without any callback.
        if (data instanceof ContentResult) {
            ContentResult comments = ((ContentResult) data);
            // Copying into an ArrayList makes the list resizable, unlike the fixed-size view from
            // Arrays.asList, so receivers may add or remove comments.
            ArrayList<Comment> items = new ArrayList<Comment>(
                    Arrays.asList(comments.getItems()));

            // Notify the list loaded callback registered for this key
            if (manager.listLoadedCallbacks != null && key >= 0
                    && manager.listLoadedCallbacks.containsKey(key)) {
                manager.listLoadedCallbacks.get(key).onListLoaded(items, comments.getFirstText());
            }

        }

    }

}
