/*
 * Success handler for report-abuse requests from CommentManager.reportComment. The response is
 * ignored and nothing is shown.
 */
package com.yahoo.doubleplay.comments;

import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.Tagged;

class RatingCallback implements SuccessCallback {

    final CommentManager manager;

    RatingCallback(CommentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(Tagged data) {
    }
}
