/*
 * Failure handler for item-list requests: it calls the ItemListCallback registered under its key
 * with null items and a null uuid, and then shows a short connection-error toast.
 */
package com.yahoo.doubleplay.comments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.io.response.ErrorCallback;

class ItemListErrorListener implements ErrorCallback {

    final CommentManager manager;
    final int key;

    ItemListErrorListener(CommentManager m, int k) {
        manager = m;
        key = k;
    }

    @Override
    public void onError(VolleyError error) {

        // Notify the item list callback registered for this key
        if (manager.itemListCallbacks != null && key >= 0
                && manager.itemListCallbacks.containsKey(key)) {
            // This null pair is the only failure signal the callback gets, so implementations must
            // check for it.
            manager.itemListCallbacks.get(key).onItemsLoaded(null, null);
        }

        CommentManager.showToast(manager.context,
                manager.context.getResources().getString(StringRes.dpsdk_connection_error),
                Toast.LENGTH_SHORT);

    }

}
