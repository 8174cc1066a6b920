package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;
import com.yahoo.doubleplay.model.content.Comment;
import com.yahoo.doubleplay.model.content.ContentResult;

class ItemResponseListener implements SuccessCallback {

    final CommentManager manager;
    final int key;

    ItemResponseListener(CommentManager m, int k) {
        manager = m;
        key = k;
    }

    @Override
    public void onSuccess(Tagged data) {

        if (data instanceof ContentResult) {
            // Only the first item is used. An empty items array yields no callback.
            if (((ContentResult) data).getItems().length == 0) {
                return;
            }
            Comment item = ((ContentResult) data).getItems()[0];

            // An item with a parent id goes to the position callback, but only while currentIndex
            // is non-negative. Any other item goes to the plain item callback.
            if (item.getParentId() != null && manager.currentIndex >= 0) {

                // Notify the item position callback registered for this key
                if (manager.itemPositionCallbacks != null && key >= 0
                        && manager.itemPositionCallbacks.containsKey(key)) {
                    manager.itemPositionCallbacks.get(key).onItemPositioned(item, manager.currentIndex);
                }

            } else {

                // Notify the item callback registered for this key
                if (manager.itemCallbacks != null && key >= 0
                        && manager.itemCallbacks.containsKey(key)) {
                    manager.itemCallbacks.get(key).onItemReceived(item);
                }

            }
        }

    }

}
