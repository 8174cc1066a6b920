/*
 * Error handler for comment requests that only logs the Volley failure and shows a short
 * connection-error toast; it notifies no registered callback.
 */
package com.yahoo.doubleplay.comments;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.yahoo.doubleplay.StringRes;
import com.yahoo.doubleplay.io.response.ErrorCallback;

class CommentsLogErrorListener implements ErrorCallback {

    final CommentManager manager;

    CommentsLogErrorListener(CommentManager m) {
        manager = m;
    }

    @Override
    public void onError(VolleyError error) {

        Log.e("CommentsManager", "failed with: " + error.getMessage());

        // The manager's context supplies both the toast's context and the string resource.
        CommentManager.showToast(manager.context,
                manager.context.getResources().getString(StringRes.dpsdk_connection_error),
                Toast.LENGTH_SHORT);

    }

}
