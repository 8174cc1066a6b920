/*
 * Failure handler for item-position requests: it reports a null comment at the manager's current
 * index to the ItemPositionCallback registered under its key, and then shows a short
 * connection-error toast.
 */
package com.yahoo.doubleplay.comments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.io.response.ErrorCallback;

class ItemPositionErrorListener implements ErrorCallback {

    final CommentManager manager;
    final int key;

    ItemPositionErrorListener(CommentManager m, int k) {
        manager = m;
        key = k;
    }

    @Override
    public void onError(VolleyError error) {

        // Notify the item position callback registered for this key
        if (manager.itemPositionCallbacks != null && key >= 0
                && manager.itemPositionCallbacks.containsKey(key)) {
            // currentIndex is read when the error arrives, not when the request was sent, so the
            // callback sees whatever the index holds at that moment.
            manager.itemPositionCallbacks.get(key).onItemPositioned(null, manager.currentIndex);
        }

        CommentManager.showToast(manager.context,
                manager.context.getResources().getString(StringRes.dpsdk_connection_error),
                Toast.LENGTH_SHORT);

    }

}
