/*
 * Failure handler for a comment tab request: it tells the CommentsLoadedCallback registered under
 * its key that loading ended, passing null comments and a null uuid, and then shows a short
 * connection-error toast.
 */
package com.yahoo.doubleplay.comments;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.io.response.ErrorCallback;

class CommentsTabErrorListener implements ErrorCallback {

    final CommentManager manager;
    /**
     * A negative key never matches a callback, because the lookup checks key >= 0.
     */
    final int key;
    final int tabType;
    final String title;
    final boolean refreshTab;

    CommentsTabErrorListener(CommentManager m, int k, int t, String ti, boolean r) {
        manager = m;
        key = k;
        tabType = t;
        title = ti;
        refreshTab = r;
    }

    @Override
    public void onError(VolleyError error) {

        // Notify the comments loaded callback registered for this key
        if (manager.commentsLoadedCallbacks != null && key >= 0
                && manager.commentsLoadedCallbacks.containsKey(key)) {
            // Receivers must treat null comments as a failed load; the tab type, title and refresh
            // flag still identify the request.
            manager.commentsLoadedCallbacks.get(key).onCommentsLoaded(
                    tabType, title, null, null, refreshTab);
        }

        CommentManager.showToast(manager.context,
                manager.context.getResources().getString(StringRes.dpsdk_connection_error),
                Toast.LENGTH_SHORT);

    }

}
