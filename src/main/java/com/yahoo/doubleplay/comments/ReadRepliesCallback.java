/*
 * Handles a page of replies fetched by CommentManager.loadRepliesPage and passes a copied item
 * list to a list-position listener.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.ContentResult;

import java.util.ArrayList;
import java.util.Arrays;

class ReadRepliesCallback implements SuccessCallback {

    final CommentManager manager;
    final int position;
    final int mode;

    ReadRepliesCallback(CommentManager manager, int i, int p) {
        this.manager = manager;
        // loadRepliesPage passes the tab index first, so position holds the tab used as the map
        // key, while mode holds the expander position forwarded to onListPositioned.
        position = i;
        mode = p;
    }

    @Override
    public void onSuccess(Tagged data) {
        if (data instanceof ContentResult) {
            ContentResult result = (ContentResult) data;
            // The items are copied into a new ArrayList, so the listener receives a list it can
            // change.
            ArrayList details = new ArrayList<>(Arrays.asList(result.getItems()));
            if (manager.listPositionCallbacks != null && position >= 0 && manager.listPositionCallbacks.containsKey(position)) {
                manager.listPositionCallbacks.get(position).onListPositioned(mode, details, result.getFirstText());
            }
        }
    }
}
